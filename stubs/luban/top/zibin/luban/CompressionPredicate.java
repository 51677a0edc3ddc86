package top.zibin.luban;

/**
 * Stand-in for the Luban library's CompressionPredicate, which no registry serves: says whether
 * the image at a path is to be compressed.
 */
public interface CompressionPredicate {
	boolean apply(String path);
}
