/*
 * Stores downloaded images as PNG files in the app cache directory and remembers which URL each
 * file came from. The URL-to-file index is a serialized Vector of CacheRecord in
 * fsmaCacheFile.dat. It is read once by the constructor and rewritten after each new image.
 * getBitmapFromUrl looks in the index first and downloads only on a miss. FSMA.me must be set
 * before construction.
 */
package com.melraria.CiarlelliCraig;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

public class ImageDownloadCache {
	
	static final String cacheinfofilename = "fsmaCacheFile.dat";
	File cacheDir;
	/**
	 * Kept in insertion order; a lookup uses the first record whose url matches.
	 */
	Vector <CacheRecord> cachelist;
	
	ImageDownloadCache(){
		cacheDir = FSMA.me.getCacheDir();
		File cacheFile = new File(cacheDir,cacheinfofilename);
		if(cacheFile.exists() == false)
			cachelist = new Vector<CacheRecord>();
		else {
			// An unreadable index is not fatal: the cache starts empty and earlier image files
			// stay on disk without index entries.
			try{
				ObjectInputStream oin = new ObjectInputStream (new FileInputStream(cacheFile));
				cachelist = (Vector<CacheRecord>) oin.readObject();
				oin.close();
			}catch(Exception e) { e.printStackTrace(); cachelist = new Vector<CacheRecord>();}
		}		
	}	
	
	Bitmap getBitmapFromUrl(String url){		
		Bitmap b = getFromCache(url);
		// Download errors are printed and give null, as does a stream BitmapFactory cannot decode.
		if(b == null) try { b = downloadAndSave(url); }catch(IOException e){ e.printStackTrace(); b = null; }
		return b;
	}
	
	public Bitmap getFromCache(String url){
		for(int i = 0; i < cachelist.size(); i++)
			if(cachelist.elementAt(i).url.equals(url)){
				File f = new File(cacheDir,cachelist.elementAt(i).cacheid);
				// Gives null if the file is gone or cannot be decoded, which makes
				// getBitmapFromUrl download the URL again and add a second record.
				return BitmapFactory.decodeFile(f.getAbsolutePath());					
			}				
		return null;
	}
	
	public Bitmap downloadAndSave(String url) throws IOException{		
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
		                               .openConnection();
		connection.connect();
		InputStream input = connection.getInputStream();
		Bitmap x = BitmapFactory.decodeStream(input);
		input.close();
		connection.disconnect();
		// Only images that decoded are written and indexed.
		if(x != null) cache(x,url);
		return x;						
	}
	
	/**
	 * synchronized so threads cannot interleave the file naming, the list append and the index
	 * write.
	 */
	public synchronized void cache (Bitmap b, String url) throws IOException{
		// Current milliseconds plus the record count; time 5000 with 3 records gives 5000-3, which
		// keeps two images saved in the same millisecond apart.
		String timestamp = "" + System.currentTimeMillis() + "-" + cachelist.size();
		File f = new File(cacheDir,timestamp);
		FileOutputStream fout = new FileOutputStream(f);
		b.compress(Bitmap.CompressFormat.PNG,100, fout);		
		fout.close();
		CacheRecord cr =new CacheRecord();
		cr.url = url;
		cr.cacheid = timestamp;		
		cachelist.addElement(cr);
		// Rewrites the whole index each time. A write failure is only printed, so the new record
		// exists in memory only until a later save succeeds.
		saveCacheToFile();		
	}
	
	void saveCacheToFile(){
		File cacheFile = new File(cacheDir,cacheinfofilename);
		try{
			ObjectOutputStream oout = new ObjectOutputStream (new FileOutputStream(cacheFile));
			oout.writeObject(cachelist);
			oout.close();
		}catch(Exception e) { e.printStackTrace(); }
	}
}
