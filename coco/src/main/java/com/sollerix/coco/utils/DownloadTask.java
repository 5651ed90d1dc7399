/*
 * Runnable that downloads one URL into the listener's path and name. It reports each stage as a
 * Message to DownloadManager's shared handler and never calls the listener directly. Each message
 * carries the URL under "key_url", so the receiver can tell tasks apart. setCancelled may be
 * called from another thread and is checked before the request and after every read. Every run
 * ends with a code 0 message from the finally block, whatever happened before it.
 */
package com.sollerix.coco.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.sollerix.coco.MainTab;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DownloadTask implements Runnable {

    private DownloadListener listener;
    private Context context;
    /**
     * volatile so that a cancel set on another thread is seen by the download loop.
     */
    private volatile boolean cancelled;

    public DownloadTask(Context context, DownloadListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public DownloadListener getListener() {
        return listener;
    }

    // Message codes: 0 end, 1 started, 2 progress, 3 finished, 6 error, 7 cancelled
    @Override
    public void run() {
        Handler handler = DownloadManager.getInstance().handler;
        Log.i(MainTab.class.getName(),"run--"+listener.getUrl());
        // The start message is sent before the cancel check. A task cancelled before it runs
        // therefore still reports started, then cancelled, then end.
        handler.sendMessage(createMessage(1));

        Response response;
        long total = 0;
        File file =null;

        InputStream in = null;
        FileOutputStream out = null;
        try {
            if(this.cancelled){
                handler.sendMessage(createMessage(7));
                return ;
            }

            file = new File(listener.getPath()+"/"+listener.getName());
            Log.i(MainTab.class.getName()+"downloadTask.path", listener.getPath());
            Log.i(MainTab.class.getName()+"downloadTask.name", listener.getName());
            // Any existing file with the same name is replaced by an empty one before the request
            // is made.
            if(!file.exists()){
                file.createNewFile();
            }
            else{
                file.delete();
                file.createNewFile();
            }
            response = NetUtils.fetchResponse(context, listener.getUrl());
            Log.i(MainTab.class.getName(), listener.getUrl());
            // A missing or unsuccessful response reports code 6 with no exception attached. The
            // body is closed so the connection is released.
            if(response==null || !response.isSuccessful()){
                if(response!=null){
                    response.body().close();
                }
                handler.sendMessage(createMessage(6));
                return ;
            }
            ResponseBody body = response.body();
            long contentLength = body.contentLength();
            Log.i(MainTab.class.getName()+contentLength,contentLength+"");
            // Progress is sent about every 1% of the body. For 1,000,000 bytes the step is 10,000,
            // so with 4096-byte reads a message goes out after every third read (12,288 bytes),
            // starting at 1%. With an unknown length of -1 the step is 0, so every read sends a
            // message with percent 0.
            long progressStep = contentLength/100;
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            long currentSize = 0;
            int read;
            // read returns -1 at end of stream, which ends the loop.
            while((read = in.read(buffer)) > 0) {
                // On a cancel during the copy, code 7 is sent and the method returns. The finally
                // block still closes both streams and sends code 0.
                if (this.cancelled) {
                    handler.sendMessage(createMessage(7));
                    return;
                }
                out.write(buffer, 0, read);
                total+=read;
                currentSize+=read;
                if (currentSize>progressStep){
                    Message message = createMessage(2);
					
                    int percent = contentLength > 0 ? (int) (total * 100 / contentLength) : 0;
                    message.getData().putInt("key_progress",percent);
                    handler.sendMessage(message);
                    currentSize = 0;
                }
            }

            // The completion message carries the file path under "key_downloaded_file".
            Message message = createMessage(3);
            message.getData().putString("key_downloaded_file",file.getPath());
            Log.i(MainTab.class.getName(),file.getName());
            Log.i(MainTab.class.getName(),file.getPath());
            handler.sendMessage(message);

        }catch (Exception e){
           e.printStackTrace();
            if(file !=null && file.exists()){
                Log.i(MainTab.class.getName(),"catch (Exception e):file.delete();--"+listener.getName());
               file.delete();
            }
            Log.i(MainTab.class.getName(),"catch (Exception e):file.delete()-2;--"+listener.getName());
            Message message = createMessage(6);
            message.getData().putSerializable("key_exception",e);
            handler.sendMessage(message);
            Log.i(MainTab.class.getName(),"catch (Exception e):file.delete()-3;--"+listener.getName());
        }
        finally {
            if(out!=null){
                try{
                    out.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
            if(in!=null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Sent after every outcome, so the receiver can treat code 0 as the task's last
            // message.
            handler.sendMessage(createMessage(0));
            Log.i(MainTab.class.getName(),"finally;---"+listener.getName());
        }
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * Message.obtain reuses pooled messages. getData() returns the bundle that holds the URL and
     * any extra values.
     */
    private Message createMessage(int what) {
        Message message = Message.obtain();
        message.getData().putString("key_url",listener.getUrl());
        message.what = what;
        return message;
    }
}
