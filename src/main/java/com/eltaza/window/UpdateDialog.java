/*
 * Shows a centered dialog with a version's summary and moves one button through download, install
 * and permission states. It downloads the version's APK with OkHttp to a ".tmp" file in the
 * activity's cache path, sends progress to a main-thread Handler, and when done renames the file
 * and opens the system installer through a FileProvider URI. The button's label text is the state
 * itself: onClick branches on it, and the handler and setInstallPermission rewrite it. The file
 * path to install travels as the button's tag, and mVersion is set only in showWindow, so
 * showWindow must run before any click.
 */
package com.eltaza.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutDialogupdateBinding;
import com.eltaza.bean.VersionBean;
import com.eltaza.util.LogSwitch;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 更新弹窗
 */
public class UpdateDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Set only by showWindow; downloadApk reads its version for the file name and its url for the
     * request.
     */
    private VersionBean mVersion; //版本信息
    /**
     * These labels also act as state: onClick compares the button's current text against them, so
     * editing one string changes which branch a click takes.
     */
    private final String Status_Install = "安装";
    private final String Status_Auth = "去授权";
    private final String Status_Downloading = "下载中";
    private final String Status_Retry = "重试";

    /**
     * Flag_Downloading carries either a progress percentage in obj or no obj at all; the handler
     * reads no obj as a failed attempt and turns the button into a retry button.
     */
    private final int Flag_Downloading = 3; //下载中
    /**
     * Flag_Downloaded carries the path of the file to install in obj.
     */
    private final int Flag_Downloaded = 4; //已下载完

    /**
     * Assigned in setContentView, so every use needs initWidget to have set the content first.
     */
    private LayoutDialogupdateBinding bind;

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected void initWidget() {
        setContentView(getViewByLayout(R.layout.layout_dialogupdate));
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(false); //不可取消
        bind.tvCancel.setOnClickListener(this);
        bind.tvSure.setOnClickListener(this);
        bind.ivClose.setOnClickListener(this);

        //重置弹窗大小
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // 300dp converted to pixels; the height follows the content.
            lp.width = ViewReset.dp2px(300f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Overriding setContentView keeps bind tied to whatever view becomes the content.
        bind = LayoutDialogupdateBinding.bind(view);
    }

    /**
     * 外部：更新安装权限状态
     * true的情况下，按钮显示“安装”
     */
    public void setInstallPermission(boolean hasPermission) {
        // Only moves from the authorization label to the install label; any other state, such as
        // downloading, is left unchanged.
        if (hasPermission && bind.tvSure.getText().toString().equals(Status_Auth))
            bind.tvSure.setText(Status_Install);
    }

    /**
     * 显示弹窗
     *
     * @param versionBean 版本信息
     */
    public void showWindow(VersionBean versionBean) {
        mVersion = versionBean; //保存版本信息

        // Cancelable while idle; starting a download turns this off again.
        setCancelable(true); //可取消
        show();

        //支持滚动条
        bind.tvLogs.setMovementMethod(ScrollingMovementMethod.getInstance());
        bind.tvLogs.setText(versionBean.summary);

        //判断是否存在缓存,存在则直接现实“安装”
        String cache = mActivity.getCachePath();
        File file = new File(cache, "YG_" + mVersion.version + ".apk");
        if (file.exists() && file.length() > 10 * 1024 * 1024) { //字节（大于10mb）
            bind.tvSure.setTag(file.toString());
            bind.tvSure.setText(Status_Install);
        }
    }

    /**
     * 处理子View点击
     */
    @Override
    public void onClick(View v) {
        if (v == bind.tvCancel || v == bind.ivClose) {
            dismiss();
        } else if (v == bind.tvSure) {
            // The current label selects the action.
            String str = bind.tvSure.getText().toString();
            if (str.equals(Status_Install)) { //安装
                Message message = new Message();
                message.what = Flag_Downloaded; //直接安装
                // The tag was set by showWindow for a cached file or by the handler after a
                // download.
                message.obj = bind.tvSure.getTag().toString();
                handler.sendMessage(message);
            } else if (str.equals(Status_Auth)) { //Android8以上，获取安装未知来源权限
                // Below Android 8 this branch does nothing. The settings screen's result goes back
                // to the activity under mActivity.InstallCode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    mActivity.startActivityForResult(intent, mActivity.InstallCode);
                }
            } else { //下载
                // Hiding cancel and disabling the button stops a second click from starting a
                // parallel download; the handler re-enables it on retry or completion.
                bind.tvCancel.setVisibility(View.GONE);
                bind.tvSure.setText(Status_Downloading);
                bind.tvSure.setEnabled(false);
                setCancelable(false); //不可取消

                downloadApk(); //下载
            }
        }
    }

    //---------------------【文件下载】---------------------

    private void downloadApk() {
        String cache = mActivity.getCachePath();
        // An existing temp file is deleted first, and the FileOutputStream opened in onResponse
        // creates the file again, so data from a failed attempt is never appended to.
        File fileAPK = new File(cache, "YG_" + mVersion.version + ".apk.tmp");
        if (fileAPK.exists()) {
            if (fileAPK.delete()) LogSwitch.d(TAG, "删除缓存成功");
        } else {
            try {
                if (fileAPK.createNewFile())
                    LogSwitch.d(TAG, "创建文件成功");
            } catch (IOException e) {
                LogSwitch.e(TAG, e);
            }
        }

        //okhttp异步请求
        new OkHttpClient().newCall(new Request.Builder().url(mVersion.url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // An empty message has a null obj, which the handler shows as Retry.
                handler.sendEmptyMessage(Flag_Downloading); //状态改为 可重试
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null || !response.isSuccessful()) { //无内容或错误状态，状态改为 可重试
                    response.close();
                    handler.sendEmptyMessage(Flag_Downloading);
                    return;
                }
                InputStream is = body.byteStream();
                FileOutputStream fos = new FileOutputStream(fileAPK);
                long contentLen = body.contentLength();
                // Only a zero length is rejected; an unknown length (-1) still downloads, with
                // progress reported as 0.
                if (contentLen == 0) {
                    fos.close();
                    body.close();
                    handler.sendEmptyMessage(Flag_Downloading); //若下载内容有误，状态改为 可重试
                    return;
                }

                long receivedLen = 0; //接收到的长度
                byte[] buf = new byte[8192];
                try {
                    while (true) {
                        int len = is.read(buf);
                        if (len == -1) break;
                        fos.write(buf, 0, len);
                        // An interrupt during this pause ends in the catch block like any other
                        // failure.
                        Thread.sleep(5);
                        receivedLen += len;

                        Message message = new Message();
                        message.what = Flag_Downloading; //更新进度条
                        // For example, 3,000,000 of 12,000,000 bytes gives 25. The value is a
                        // boxed Long, which the handler parses back from its string form.
                        long progress = contentLen > 0 ? receivedLen * 100 / contentLen : 0; //长度未知(-1)时为0
                        message.obj = progress < 0 ? -progress : progress;
                        handler.sendMessage(message);

                        // A read that filled the whole buffer grows it by half for the next read:
                        // 8192 becomes 12288, then 18432.
                        if (len == buf.length) buf = new byte[(int) (buf.length * 1.5)]; //1.5倍扩容
                    }
                    fos.flush();
                    fos.close();
                    is.close();

                    // Sent only once the stream reached its end; obj is the ".tmp" path, which the
                    // handler renames.
                    Message message = new Message();
                    message.what = Flag_Downloaded; //主线程安装
                    message.obj = fileAPK.toString();
                    handler.sendMessage(message);
                } catch (Exception e) {
                    LogSwitch.e(TAG, "downloadApk", e);
                    handler.sendEmptyMessage(Flag_Downloading); //失败回调到主线程
                } finally {
                    body.close();
                    fos.close();
                }
            }
        });
    }

    /**
     * 更新进度条
     */
    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // The download runs independently of the dialog, so messages can arrive after the
            // activity is gone; they are dropped then.
            if (mActivity == null || mActivity.getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            if (msg.what == Flag_Downloading) {
                // Every Flag_Downloading message, progress or failure, hides the close button, and
                // nothing here shows it again.
                if (bind.ivClose.getVisibility() == View.VISIBLE) //下载中，关闭按钮消失
                    bind.ivClose.setVisibility(View.GONE);

                if (msg.obj == null || msg.obj.toString().length() == 0) {
                    bind.tvSure.setEnabled(true);
                    bind.tvSure.setText(Status_Retry);
                } else { //显示进度
                    int progress = Integer.parseInt(msg.obj.toString());
                    String str = Status_Downloading + "(" + progress + "%)";
                    bind.pbDownload.setVisibility(View.VISIBLE);
                    bind.pbDownload.setProgress(progress);
                    bind.tvSure.setText(str);
                    setCancelable(false); //不可取消
                }
            } else if (msg.what == Flag_Downloaded) {
                // The download is over, so the dialog may be cancelled again.
                setCancelable(true);
                String path = msg.obj.toString();

                File installFile; //需要的安装文件
                // A downloaded "…/YG_2.1.apk.tmp" is renamed to "…/YG_2.1.apk", the name
                // showWindow checks for. A cached path from showWindow is used as it is.
                if (path.endsWith(".tmp")) {
                    File tempFile = new File(path);
                    installFile = new File(path.substring(0, path.indexOf(".tmp")));
                    tempFile.renameTo(installFile);
                    tempFile.delete();
                } else installFile = new File(path);

                bind.pbDownload.setVisibility(View.INVISIBLE);
                bind.tvSure.setEnabled(true);
                bind.tvSure.setText(Status_Install); //下载完了，显示安装
                // For a fresh download the tag keeps the ".tmp" path; a later Install click sends
                // it back here, where the same stripping again gives the ".apk" name.
                bind.tvSure.setTag(msg.obj.toString()); //保存安装文件名

                //判断安装未知来源权限
                if (mActivity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !mActivity.getPackageManager().canRequestPackageInstalls()) {
                    bind.tvLogs.setText("需要您授权安装应用权限，才能安装更新!");
                    bind.tvSure.setText(Status_Auth);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                try {
                    // The authority must match a FileProvider declared with the package name plus
                    // ".fileprovider"; the read grant lets the installer open the content URI.
                    Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", installFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/vnd.android.package-archive");
                    mActivity.startActivity(intent);
                } catch (Exception e) {
                    // Failures here are only logged, and the button stays on Install.
                    LogSwitch.e(TAG, e);
                }
            }
        }
    };

    @Override
    protected void bindListener() {

    }

    @Override
    protected void initData() {

    }
}
