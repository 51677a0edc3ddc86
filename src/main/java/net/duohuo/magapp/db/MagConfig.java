/*
 * Declares an empty public class with no fields or methods.
 */
package net.duohuo.magapp.db;

public class MagConfig {
}
