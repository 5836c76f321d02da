/*
 * Extracts every entry of a zip bundled in the app's assets into a directory, recreating its
 * folders and skipping files that already exist unless rewriting is requested.
 */
package com.example.unzip;

import android.content.Context;

import java.io.*;
import java.util.zip.*;

public class UnzipAssets {
	public static void unZip(Context context, String assetName, String outputDirectory, boolean isReWrite) throws IOException {
		try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(assetName))) {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File file = new File(outputDirectory, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else if (isReWrite || !file.exists()) {
					file.getParentFile().mkdirs();
					try (FileOutputStream out = new FileOutputStream(file)) {
						for (int count; (count = zip.read(buffer)) > 0; ) {
							out.write(buffer, 0, count);
						}
					} catch (IOException e) {
						// Deleting the partial file lets a later run retry it, because runs
						// without rewrite skip files that exist.
						file.delete();
						throw e;
					}
				}
			}
		}
	}
}
