/*
 * Uploads local images to cloud storage in the background behind a progress dialog, then reports
 * which ones succeeded. doInBackground first asks the server for as many upload policies as there
 * are paths. It then compresses each image to a cache file and uploads it with the policy at the
 * same index. Successful uploads contribute the server-assigned filename and failures contribute
 * the local path; ResultCallback receives both lists in onPostExecute on the UI thread. Like any
 * AsyncTask, an instance runs only once, so failedPaths never mixes results from two runs.
 */
package com.sollerix.coco.mvp.personal.contactaddschedule;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.sollerix.coco.R;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadImagesTask extends AsyncTask<String,String,List<String>>{

    private Context context;
    private List<String> paths;
    private ProgressDialog progressDialog;
    private ResultCallback callback;
    /**
     * Local paths that were not uploaded, in the order they failed; passed to the callback
     * together with the successful names.
     */
    private List<String> failedPaths=new ArrayList<>();

    public UploadImagesTask(Context context, List<String> paths, ResultCallback callback) {
        this.context = context;
        this.paths = paths;
        this.callback=callback;
    }

    public interface ResultCallback{
        /**
         * uris holds server file names of uploaded images; failedPaths holds local paths that
         * were not uploaded.
         */
        void setResult(List<String> uris, List<String> failedPaths);
    }

    @Override
    protected List<String> doInBackground(String... strings) {
        List<String> uris=new ArrayList<>();
        // Pairs policies with paths by index, so if fewer policies come back, the remaining images
        // are reported as failed.
        List<UploadPolicy> policies = fetchUploadPolicies(context, paths.size());
        for (int i = 0; i < policies.size(); i++) {
            // The count is 1-based, so the first image shows as number 1.
            publishProgress("正在上传第"+(i+1)+"张图片");
            // The stored name comes from the policy, not the local file, and is recorded only if
            // the upload succeeds.
            String uri=policies.get(i).filename;
            String data=null;
            try{
                // Any exception while compressing is swallowed and leaves data null, so that image
                // counts as failed instead of ending the task.
                data= BitmapUtils.compressToCache(context,paths.get(i));
            }catch (Exception e){
                e.printStackTrace();
            }
            // A path that fails to compress is added to failedPaths.
            if(data!=null){
                // A non-null return from upload counts as success; null sends the local path to
                // failedPaths.
                if(cloud.storage.upload.OssUploader.upload(policies.get(i).policy,policies.get(i).signature,policies.get(i).bucket,data)!=null){
                    uris.add(uri);
                }else{
                    failedPaths.add(paths.get(i));
                }
            }else{
                failedPaths.add(paths.get(i));
            }
        }
        // With 4 paths and 2 policies, this adds the paths at index 2 and 3.
        for (int i = policies.size(); i < paths.size(); i++) {
            failedPaths.add(paths.get(i));
        }
        return uris;
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // values[0] is the single message passed to publishProgress.
        progressDialog.setMessage(values[0]);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is built once and cannot be cancelled, so the user cannot dismiss it while
        // uploads run.
        if(progressDialog==null){
            progressDialog=new ProgressDialog(context, R.style.Theme_whenDialog);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(context.getString(R.string.in_the_upload));
        progressDialog.show();
    }

    @Override
    protected void onPostExecute(List<String> uris) {
        super.onPostExecute(uris);
        if(uris!=null){
            progressDialog.cancel();
            // uris can be empty when every image failed or no policies came back.
            callback.setResult(uris,failedPaths);
        }
    }

    class UploadPolicy {
        String policy;
        String bucket;
        String signature;
        String filename;

        /**
         * Each key is optional and a missing key leaves its field null; a read error leaves that
         * field and the ones after it null.
         */
        public UploadPolicy(JSONObject object) {
            try {
                if (object.has("policy")) {
                    this.policy = object.getString("policy");
                }
                if (object.has("bucket")) {
                    this.bucket = object.getString("bucket");
                }
                if (object.has("signature")) {
                    this.signature = object.getString("signature");
                }
                if (object.has("filename")) {
                    this.filename = object.getString("filename");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // requests one upload signature per image
    private List<UploadPolicy> fetchUploadPolicies(Context context, int count) {
        List<UploadPolicy> uploadPolicies = new ArrayList<>();
        List<NameValuePair> parm = new ArrayList<>();
        parm.add(new NameValuePair("fileCount", count + ""));
        // fileCount asks for one signature per image; the reply is expected to hold a signatures
        // array.
        String result = NetUtils.post(context, "https://api.example/schedule/m-signatures.do",
                parm);
        // A null or empty reply gives an empty list, which makes every path count as failed.
        if (result == null || result.equals("")) {
            return uploadPolicies;
        }
        try {
            JSONObject obj = new JSONObject(result);
            // A missing signatures array or a malformed entry is caught, and any policies parsed
            // before the error are still returned.
            JSONArray arr = obj.getJSONArray("signatures");
            for (int i = 0; i < arr.length(); i++) {
                uploadPolicies.add(new UploadPolicy(arr.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return uploadPolicies;
    }
}
