/*
 * Subclasses the Meizu push receiver without adding or overriding anything.
 */
package net.duohuo.magapp.hiyili;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver{
}
