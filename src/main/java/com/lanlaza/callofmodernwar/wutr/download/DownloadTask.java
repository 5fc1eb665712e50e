/*
 * Fetches one URL over HTTP on the calling thread into a target file and reports success as a
 * boolean, streaming into a sibling .part file that is renamed over the target at the end.
 */
package com.lanlaza.callofmodernwar.wutr.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//fetches one URL into a file
public class DownloadTask {
	final String url;
	public final File file;
	Object tag;

	public DownloadTask(String url, File file, int type) {
		this.url = url;
		this.file = file;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	// The body goes to a temporary file first, so a failed download leaves no file behind.
	public boolean download() {
		File part = new File(file.getPath() + ".part");
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			try {
				// Any status other than 200 returns false before a .part file is created.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return false;
				}
				try (InputStream in = connection.getInputStream();
						OutputStream out = new FileOutputStream(part)) {
					byte[] buffer = new byte[8192];
					// read returns -1 at the end of the stream, which stops the loop; the loop
					// also stops on 0.
					for (int n; (n = in.read(buffer)) > 0;) {
						out.write(buffer, 0, n);
					}
				}
			} finally {
				connection.disconnect();
			}
			// The rename's own result is returned, so a failed rename reports failure.
			return part.renameTo(file);
		} catch (IOException e) {
			// Timeouts surface as an IOException too, so they also delete the partial body.
			part.delete();
			return false;
		}
	}
}
