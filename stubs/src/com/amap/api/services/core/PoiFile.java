// Stands in for AMap's search servers' data: the POI entries (stubs/poi.json) that the POI and geocoder searches answer from.
package com.amap.api.services.core;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PoiFile {
	public String name;
	public String address;
	public String city;
	public double lat;
	public double lon;

	/** Reads the file that system property stub.poi names, else stubs/poi.json or poi.json in the working dir. */
	public static PoiFile[] read() throws IOException {
		String p = System.getProperty("stub.poi");
		File f = p != null ? new File(p) : new File("stubs/poi.json");
		if (p == null && !f.exists()) f = new File("poi.json");
		return new Gson().fromJson(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), PoiFile[].class);
	}
}
