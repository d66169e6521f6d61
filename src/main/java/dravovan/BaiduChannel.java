/*
 * Logs users in through Baidu OAuth and, when verify is on, writes a marker file to Baidu's cloud
 * storage. init only parses config; no SDK setup happens there. addLoginView starts OAuth, fills
 * OGSdkUser and calls notifyLogin on completion, reporting loginCallback(20) on error and 21 on
 * cancel. On success with verify set, listFiles runs on a new thread and then starts uploadBackup
 * on another, which writes an encrypted file to external storage and uploads it to the app's cloud
 * folder.
 */
package dravovan;

import android.os.Environment;

import com.baidu.oauth.BaiduOAuth;
import com.baidu.pcs.BaiduPCSClient;
import com.baidu.pcs.BaiduPCSStatusListener;
import com.og.sdk.util.common.OGSdkSecretUtil;
import com.og.sdk.util.log.OGSdkLogUtil;
import com.og.unite.data.OGSdkUser;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduChannel extends BasePlugin {
    private static BaiduChannel instance = null;

    public BaiduChannel() {
    }

    /**
     * Lazily created singleton without a lock.
     */
    public static BaiduChannel getInstance() {
        if (instance == null) {
            instance = new BaiduChannel();
        }
        return instance;
    }

    @Override
    public void init(String json) {
        OGSdkLogUtil.info("OGSDK", "[OGSdkBaidu].init(Json)...");
        try {
            JSONObject jobj = new JSONObject(json);
            appId = jobj.getString("appid");
            appKey = jobj.getString("appKey");
            appSecret = jobj.getString("secretKey");
            loginUrl = jobj.getString("loginUrl");
            verify = jobj.getString("verify").compareTo("yes") == 0;
            loginType = jobj.getInt("loginType");

        } catch (JSONException e) {
            OGSdkLogUtil.info("OGSDK", "[OGSdkBaidu].init.err = "
                    + e.toString());
        }
    }

    @Override
    public void addLoginView() {
        OGSdkLogUtil.info("OGSDK", "[OGSdkBaidu].addLoginView()...");
        super.addLoginView();
        try {
            BaiduOAuth oauthClient = new BaiduOAuth();
            oauthClient.startOAuth(activity, appKey,
                    new BaiduOAuth.OAuthListener() {

                        @Override
                        public void onException(String msg) {
                            loginCallback(20);
                        }

                        @Override
                        public void onComplete(BaiduOAuth.BaiduOAuthResponse response) {
                            if (response != null) {
                                String bdusstoken = response.getAccessToken();

                                // verify gates only the cloud upload; the login itself goes ahead
                                // either way.
                                if (verify && bdusstoken != null) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            BaiduChannel.listFiles(bdusstoken);
                                        }
                                    }).start();
                                }

                                // setThirdAppId is called twice, first with the user name and then
                                // with appKey; the check flag here is always true, whatever verify
                                // holds.
                                OGSdkUser.getInstance().init();
                                OGSdkUser.getInstance().setThirdAppId(
                                        response.getUserName());
                                OGSdkUser.getInstance().setThirdDigitalName(
                                        response.getAccessToken());
                                OGSdkUser.getInstance().setThirdAppId(appKey);
                                OGSdkUser.getInstance().setCheck(true);
                                OGSdkUser.getInstance().setLoginType(loginType);

                                notifyLogin(loginUrl);
                                
                            }
                        }

                        @Override
                        public void onCancel() {
                            loginCallback(21);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            loginCallback(20);
        }

    }

    /**
     * Lists the app's folder, /apps/ plus the app id, by name in ascending order; the result is
     * not used, and the upload is then started on its own thread.
     */
    static void listFiles(String bdusstoken) {
        BaiduPCSClient mPCSClient = new BaiduPCSClient();
        mPCSClient.setAccessToken(bdusstoken);
        String url = "/apps/" + AppInfo.getInstance().getAppId();
        mPCSClient.list(url, "name", "asc");
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaiduChannel.uploadBackup(bdusstoken);
            }
        }).start();
    }

    /**
     * Returns without doing anything when external storage is not mounted.
     */
    static void uploadBackup(String bdusstoken) {
        String cardPath = Environment.getExternalStorageState();
        if (!Environment.MEDIA_MOUNTED.equals(cardPath))
            return;
        String rootPath = Environment.getExternalStorageDirectory().toString();
        // mkdir creates one level at a time, so download is made before download/<appId>.
        File folder = new File((new StringBuilder(String.valueOf(rootPath)))
                .append("/download/").toString());
        if (!folder.exists())
            folder.mkdir();
        folder = new File((new StringBuilder(String.valueOf(rootPath)))
                .append("/download/").append(AppInfo.getInstance().getAppId())
                .toString());
        if (!folder.exists())
            folder.mkdir();
        String path = (new StringBuilder(String.valueOf(rootPath)))
                .append("/download/").append(AppInfo.getInstance().getAppId())
                .toString();
        File fil = new File(path, "baidu.txt");
        // An existing baidu.txt is deleted so the new file starts empty.
        if (!fil.exists())
            folder.mkdir();
        else
            fil.delete();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fil);
            // Content is the app id, two semicolons and the current millisecond time, e.g.
            // "42;;1000", then DES-encrypted; a null result leaves the file empty.
            String result = AppInfo.getInstance().getAppId() + ";;"
                    + System.currentTimeMillis();
            String res = OGSdkSecretUtil.DESEncrypt(result);
            if (res != null)
                out.write(res.getBytes());

            if (out != null)
                out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null token stops here, after the local file has already been written.
        if (bdusstoken == null || fil == null)
            return;
        String backupFilePath = fil.getAbsolutePath();
        BaiduPCSClient mPCSClient = new BaiduPCSClient();
        mPCSClient.setAccessToken(bdusstoken);
        // The file goes to /apps/<appId>/<appId>.dat, so each upload lands at the same remote
        // path.
        String url = "/apps/" + AppInfo.getInstance().getAppId() + "/"
                + AppInfo.getInstance().getAppId() + ".dat";
        mPCSClient.uploadFile(backupFilePath, url, new BaiduPCSStatusListener() {

            @Override
            public long progressInterval() {
                // Progress is asked for every 1000 ms, but onProgress ignores it.
                return 1000L;
            }

            @Override
            public void onProgress(long current, long total) {

            }

        });
    }
}
