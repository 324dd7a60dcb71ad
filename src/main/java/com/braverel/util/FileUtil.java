package com.braverel.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.appleframework.config.core.PropertyConfigurer;

/**
 * File helpers for uploads: saving an uploaded temporary file under its final name, moving and
 * copying customer files, and checking what an upload really is. Uploaded temporary files have
 * no meaningful extension, so the type is read from the file's first bytes.
 */
public class FileUtil {

	/**
	 * Static helpers only; the class is never instantiated.
	 */
	private FileUtil() {}

	/**
	 * Copies the file to the given path, creating missing folders and replacing a file already
	 * there.
	 */
	public static void saveFile(File file, String path) throws IOException {
		File target = new File(path);
		File parent = target.getParentFile();
		// A folder that could not be created shows up as the IOException of the copy below.
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Deletes the file at the path; true when it is gone afterwards.
	 */
	public static boolean delFileByName(String path) {
		if (path == null) {
			return false;
		}
		File file = new File(path);
		// A file that is already missing counts as deleted, so a second call also returns true. A
		// null path returns false.
		return !file.exists() || file.delete();
	}

	/**
	 * Creates the folder name under parent (and parent itself) when missing.
	 */
	public static void newDirectory(String parent, String name) {
		File dir = new File(parent, name);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	/**
	 * Moves the file into the folder, keeping its name and replacing a file of that name. A null
	 * path or a missing file does nothing (the customer code passes null for slots without an
	 * old file).
	 */
	public static void fileDirMove(String filePath, String dirPath) throws IOException {
		if (filePath == null || dirPath == null) {
			return;
		}
		File file = new File(filePath);
		// Folders are skipped as well; only a regular file is moved.
		if (!file.isFile()) {
			return;
		}
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		Files.move(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Copies everything inside the source folder, sub-folders included, into the target folder,
	 * creating it when missing. A missing source folder copies nothing.
	 */
	public static void copyDirectiory(String sourceDir, String targetDir) throws IOException {
		File source = new File(sourceDir);
		File target = new File(targetDir);
		// The target is created before the source is read, so a missing source still leaves an
		// empty target folder.
		if (!target.exists()) {
			target.mkdirs();
		}
		File[] files = source.listFiles();
		// listFiles gives null when the source is missing or is not a folder.
		if (files == null) {
			return;
		}
		for (File file : files) {
			File copy = new File(target, file.getName());
			if (file.isDirectory()) {
				copyDirectiory(file.getPath(), copy.getPath());
			} else {
				Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	/**
	 * Size of the file in bytes (0 when it does not exist).
	 */
	public static long getFileSize(File file) {
		// File.length is 0 for a missing file; null also gives 0.
		return file == null ? 0L : file.length();
	}

	/**
	 * True when the file is a picture or a PDF (jpg, png, gif, bmp, pdf), judged by its content.
	 */
	public static boolean fileTypeIsOk(File file) {
		return getFileByFile(file) != null;
	}

	/**
	 * The extension that fits the file's content: "jpg", "png", "gif", "bmp" or "pdf"; null for
	 * anything else or an unreadable file.
	 */
	public static String getFileByFile(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		// Eight bytes cover the longest signature checked below, the PNG one.
		byte[] head = new byte[8];
		int read = 0;
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			int n;
			// A read may return fewer bytes than asked, so reading goes on until eight bytes or
			// the end of the file; read holds how many bytes are valid.
			while (read < head.length && (n = in.read(head, read, head.length - read)) > 0) {
				read += n;
			}
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing left to do
				}
			}
		}
		// Files shorter than a signature never match it, because startsWith first compares against
		// the number of bytes read.
		if (startsWith(head, read, 0xFF, 0xD8, 0xFF)) {
			return "jpg";
		}
		if (startsWith(head, read, 0x89, 'P', 'N', 'G', 0x0D, 0x0A, 0x1A, 0x0A)) {
			return "png";
		}
		if (startsWith(head, read, 'G', 'I', 'F', '8')) {
			return "gif";
		}
		if (startsWith(head, read, 'B', 'M')) {
			return "bmp";
		}
		if (startsWith(head, read, '%', 'P', 'D', 'F')) {
			return "pdf";
		}
		return null;
	}

	/**
	 * Publishes the file on the resource server as folder/name (the web pages link it from
	 * there). The resource server is a folder on this machine, named by the setting
	 * ConfigDictionary.RESOURCE_SERVER_DIR.
	 */
	public static void sshSftp(String folder, File file, String name) throws IOException {
		String root = PropertyConfigurer.getString(ConfigDictionary.RESOURCE_SERVER_DIR);
		if (root == null || root.trim().length() == 0) {
			// A missing or blank setting is reported as an IOException, so callers handle it like
			// a failed write.
			throw new IOException("setting " + ConfigDictionary.RESOURCE_SERVER_DIR + " is missing");
		}
		// The root is trimmed; folder and name are joined under it as given.
		saveFile(file, new File(new File(root.trim(), folder), name).getPath());
	}

	private static boolean startsWith(byte[] head, int read, int... magic) {
		// Keeps the comparison within the bytes actually read; the rest of head is still zero.
		if (read < magic.length) {
			return false;
		}
		for (int i = 0; i < magic.length; i++) {
			// Masked to 0..255 because Java bytes are signed: 0xFF would otherwise read as -1.
			if ((head[i] & 0xFF) != magic[i]) {
				return false;
			}
		}
		return true;
	}
}
