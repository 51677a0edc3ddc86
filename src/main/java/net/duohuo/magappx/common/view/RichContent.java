package net.duohuo.magappx.common.view;

/**
 * The parts of a post that are uploaded to the server before the post is sent.
 */
public class RichContent {

	/**
	 * A picture of a post: a local file (url, isUpload false) until FileUploader uploads it; then
	 * the server's attachment id (aid) and address (url).
	 */
	public static class Pic {

		public String aid;
		public String url;
		public boolean isUpload;
		/**
		 * Not part of the picture's JSON.
		 */
		public transient MediaUploadCallback mediaUploadCallback;

		public void setMediaUploadCallback(MediaUploadCallback mediaUploadCallback) {
			this.mediaUploadCallback = mediaUploadCallback;
		}

		/**
		 * Told once the upload ended, on the main thread.
		 */
		public interface MediaUploadCallback {
			void sucess(Pic pic);

			void failed(Pic pic);
		}
	}
}
