package com.nornetra.classic.langpack.server;

/**
 * A voice data file as the server lists it: its name under the voice data folder, the address
 * of the directory it is served from, its MD5 hash in hex and its size in bytes.
 */
public final class FileStruc {
	public String name;
	public String directory;
	public String hash;
	public long size;

	public FileStruc() {
	}

	public FileStruc(String name, String directory, String hash, long size) {
		this.name = name;
		this.directory = directory;
		this.hash = hash;
		this.size = size;
	}
}
