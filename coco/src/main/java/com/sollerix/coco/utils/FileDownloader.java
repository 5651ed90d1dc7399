/*
 * Downloads a URL with an HTTP GET and streams the body into path+fileName, returning true only
 * when the response was successful and the copy finished. All failures return false. A non-success
 * response closes the body before the file is opened, and an exception or OutOfMemoryError during
 * the transfer deletes the partly written file.
 */
package com.sollerix.coco.utils;

import android.content.Context;

import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

/**
 * 下载文件并保存到指定目录
 * 
 */
public class FileDownloader {

	public static boolean downloadFile(Context context, String urlstr, String path, String fileName) {
		LogUtils.logDetailed("FileDownLoader", "downloadFile", "url ==" + urlstr);
		// Creates the target folder if it is missing. path is joined to fileName with no
		// separator, so path must end with one, e.g. "dir/" + "a.zip".
		File pathFile = new File(path);
		if(!pathFile.exists()){
			pathFile.mkdirs();
		}		
		File zipFile = new File(path+fileName);
		InputStream istream = null;
		FileOutputStream fos = null;
		try {
			Response response = NetUtils.httpGetResponse(context, urlstr);
			if(!response.isSuccessful()){
				try {
					response.body().close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
			istream = response.body().byteStream();
			
			LogUtils.logDetailed("FileDownLoader", "downloadFile", "istream ==" + istream.toString());
			fos = new FileOutputStream(zipFile);
			byte[] temp = new byte[4096];
			// Copies in 4096-byte chunks until read() returns -1 at the end of the stream.
			for (int realLength; (realLength = istream.read(temp)) > 0;) {
				LogUtils.logDetailed("FileDownLoader", "downloadFile", "realLength ==" + realLength);
				fos.write(temp, 0, realLength);
			}
			fos.flush();
			fos.close();
			istream.close();
			return true;

		} catch (MalformedURLException e) {
			e.printStackTrace();
			if(zipFile.exists()){
				ObjectFileStore.deleteFile(zipFile);
			}
		} catch (IOException e) {
			e.printStackTrace();
			if(zipFile.exists()){
				ObjectFileStore.deleteFile(zipFile);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			if(zipFile.exists()){
				ObjectFileStore.deleteFile(zipFile);
			}
			
		} catch (OutOfMemoryError oe) {
			oe.printStackTrace();
			if(zipFile.exists()){
				ObjectFileStore.deleteFile(zipFile);
			}
			
		}finally{
			if(fos != null){
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (istream != null) {
				try {
					istream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

}
