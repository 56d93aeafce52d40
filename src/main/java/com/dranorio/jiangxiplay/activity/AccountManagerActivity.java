/*
 * Lets a signed-in user view and edit account details: it fills the screen from intent extras,
 * then sends edits to the server. Picking a sex from a bottom popup changes the label and posts
 * the value through submitPersinalInfo. Tapping the photo row opens an ActionSheet, and its choice
 * comes back through onClick(int) to start the camera or gallery. The picked image returns to
 * onActivityResult, which shows it and hands the bitmap to sendPhoto for a Base64 upload. Both
 * uploads read the session id from the "cookie" preferences, and the exit flow clears the activity
 * registry this screen joins in onCreate.
 */
package com.dranorio.jiangxiplay.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.guoqi.actionsheet.ActionSheet;
import com.dranorio.jiangxiplay.R;
import com.dranorio.jiangxiplay.login.LoginActivity;
import com.dranorio.jiangxiplay.util.Base64Util;
import com.dranorio.jiangxiplay.utils.ExitActivityUtil;
import com.dranorio.jiangxiplay.utils.ImageUtils;
import com.dranorio.jiangxiplay.utils.PermissionUtil;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.dranorio.jiangxiplay.utils.ToastUtil;
import com.dranorio.jiangxiplay.view.CustomDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManagerActivity extends BaseActivity implements View.OnClickListener, ActionSheet.OnActionSheetSelected {
    /**
     * Circular avatar view; onActivityResult replaces its image on camera, gallery and crop
     * results.
     */
    private CircleImageView profile_image;
    private TextView tv_company, tv_phone_bound, tv_exit_account, tv_set_sex;
    /**
     * Sex picker popup, built lazily on first use by initPop and reused after that.
     */
    private PopupWindow mPop;
    /**
     * Latest avatar bitmap, from the camera thumbnail or the gallery image, which is the one sent
     * to sendPhoto.
     */
    private Bitmap bm;
    /**
     * Request codes given to startActivityForResult and matched in onActivityResult: 1 for the
     * camera, 2 for the gallery, 3 for the crop result, 4 for text coming back to the phone row.
     */
    private static final int LOCAL_PICS_REQUEST = 2;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final int TAKE_PHOTO_REQUEST = 1;
    private static final int UPLOAD_PIC_REQUEST = 3;
    private static final int ACTIVITY_BACK = 4;
    private static final int UPDATEPWD_ACTIVITY_BACK = 5;
    private String phone;
    /**
     * Last sex chosen in the popup, which is the value sent to the server.
     */
    private String sexs = "";
    private String picPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manager);

        // Registers this screen with the shared activity registry so that exitAccount's exit()
        // call covers it too.
        ExitActivityUtil.getInstance().addActivity(this);
        // initView must run before initData, because initData writes into the views that initView
        // looks up.
        initView();
        initData();
    }

    /**
     * Fills the screen from the launching intent's "photo", "sex", "company", "phone" and
     * "account" extras, with Glide loading the photo URL into the avatar.
     */
    private void initData() {
        Intent intent = getIntent();
        String photo = intent.getStringExtra("photo");
        String sex = intent.getStringExtra("sex");
        String company = intent.getStringExtra("company");
        phone = intent.getStringExtra("phone");
        String account = intent.getStringExtra("account");

        Glide.with(this).load(photo).into(profile_image);
        tv_set_sex.setText(sex);
        tv_company.setText(company);
        // Masks the middle of the phone number. Example: "13812345678" becomes "138" + "****" +
        // "5678". The "phone" extra must be non-null and at least 7 characters long, or substring
        // throws.
        String phones = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        tv_phone_bound.setText(phones);
        tv_exit_account.setText(account);

    }

    private void initView() {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_pagers = findViewById(R.id.tv_pagers);
        TextView tv_save = findViewById(R.id.tv_save);
        tv_title.setText("账号管理");
        tv_pagers.setVisibility(View.GONE);
        ImageView img_research_back = findViewById(R.id.img_research_back);
        img_research_back.setOnClickListener(this);
        RelativeLayout rl_photo = findViewById(R.id.rl_photo);
        rl_photo.setOnClickListener(this);
        profile_image = findViewById(R.id.profile_image);
        RelativeLayout rl_sex = findViewById(R.id.rl_sex);
        rl_sex.setOnClickListener(this);
        tv_set_sex = findViewById(R.id.tv_set_sex);
        RelativeLayout rl_exit_account = findViewById(R.id.rl_exit_account);
        rl_exit_account.setOnClickListener(this);
        tv_company = findViewById(R.id.tv_company);
        tv_phone_bound = findViewById(R.id.tv_phone_bound);
        tv_exit_account = findViewById(R.id.tv_exit_account);
        RelativeLayout rl_phone_bound = findViewById(R.id.rl_phone_bound);
        rl_phone_bound.setOnClickListener(this);
        RelativeLayout rl_update_password = findViewById(R.id.rl_update_password);
        rl_update_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each row and the back image route their clicks here. The sex and photo rows open
        // choosers whose results arrive later through the popup listeners or onClick(int).
        switch (v.getId()) {
            case R.id.img_research_back:
                finish();
                break;
            //退出账号
            case R.id.rl_exit_account:
                exitAccount();
                break;
            case R.id.rl_photo:
                // Asks for storage access before showing the sheet, since the gallery and camera
                // results are later written out by ImageUtils.saveBitmapToSdCard.
                PermissionUtil.verifyStoragePermissions(AccountManagerActivity.this);
                ActionSheet.showSheet(this,AccountManagerActivity.this,null);
                break;
            case R.id.rl_sex:
                showPop(v);
                break;
            case R.id.rl_update_password:
                //将bangding 的手机号存在sharepreferences 中
                SpUtils.putString(this, "boundPhone", phone);
                startActivity(new Intent(this, UpdatePwdActivty.class));
                break;

        }
    }

    /**
     * 退出账号
     */
    private void exitAccount() {
        // CustomDialog reports which button was pressed through confirm. Both branches dismiss the
        // dialog, and only confirm leaves the account.
        new CustomDialog(this, R.style.dialog, "确定要退出么？", new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    // LoginActivity is started and loginStatus is set to "1" before exit() runs on
                    // the activity registry.
                    startActivity(new Intent(AccountManagerActivity.this,LoginActivity.class));
                    SpUtils.putString(context,"loginStatus","1");
                    ExitActivityUtil.getInstance().exit();
                } else {
                    dialog.dismiss();
                }
            }
        }).setTitle("提示")
                .show();
    }

    /**
     * 向服务器提交个人信息
     */
    private void submitPersinalInfo(String info) {
        // Posts the chosen value with type "2" and the saved session id as a JSESSIONID cookie
        // header. The callback shows a success or failure toast.
        SharedPreferences cookie = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        OkHttpUtils.post()
                .addParams("type", "2")
                .addParams("info", info)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://api.example/app/upUser")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.makeShortText("修改性别失败", AccountManagerActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("==", "onResponse: " + response);
                        if (response != null) {
                            try {
                                JSONObject object = new JSONObject(response);
                                // getString throws a JSONException when "success" is missing, and
                                // the catch below handles it. A value other than "true" or "false"
                                // shows no toast at all.
                                String success = object.getString("success");
                                if (success.equals("true")) {
                                    ToastUtil.makeShortText("修改性别成功", AccountManagerActivity.this);
                                } else if (success.equals("false")) {
                                    ToastUtil.makeShortText("修改性别失败", AccountManagerActivity.this);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Builds the popup once: full width, wrapping its height, focusable and closable by tapping
     * outside. The dismiss listener undoes the dimming that showPop applies.
     */
    private void initPop() {
        if (mPop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.pop_layout, null);
            mPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //InputMethodManager自动弹起，自动调整输入法显示模式
            mPop.setFocusable(true);
            //点击外部区域弹开
            mPop.setOutsideTouchable(true);
            // PopupWindow needs a background drawable for taps outside it to dismiss it.
            mPop.setBackgroundDrawable(new BitmapDrawable());
            //pop弹出退出动画
            mPop.setAnimationStyle(R.style.PopWindowAnim);
            //pop窗口关闭监听
            mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Puts the window alpha back to fully opaque after the 0.6 dim set in showPop.
                    WindowManager.LayoutParams attributes = getWindow().getAttributes();
                    attributes.alpha = 1.0f;
                    getWindow().setAttributes(attributes);
                }
            });
            setPopClickListener(view);
        }
    }

    /**
     * Shows the popup at the bottom and dims the activity window to 0.6 alpha. The early return
     * stops a second tap from showing it again while it is already open.
     */
    private void showPop(View v) {
        initPop();
        if (mPop.isShowing()) {
            return;
        }
        mPop.showAtLocation(v, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getWindow().setAttributes(attributes);
    }

    /**
     * Wires the popup's three buttons. The views with ids video and photo pick 男 and 女: each one
     * updates the label and sexs, closes the popup, then submits. cancle only closes it.
     */
    private void setPopClickListener(View v) {
        TextView video = v.findViewById(R.id.video);
        TextView photo = v.findViewById(R.id.photo);
        TextView cancle = v.findViewById(R.id.cancle);
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_set_sex.setText("男");
                sexs = "男";
                mPop.dismiss();
                submitPersinalInfo(sexs);
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_set_sex.setText("女");
                sexs = "女";
                mPop.dismiss();
                submitPersinalInfo(sexs);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(AccountManagerActivity.this, "取消", Toast.LENGTH_SHORT).show();
                mPop.dismiss();
            }
        });
    }

    private void choosePic() {
    }

    private void takePic() {
    }

    /**
     * ActionSheet callback: index 200 opens the camera and 100 opens the gallery. Any other index
     * is ignored.
     */
    @Override
    public void onClick(int index) {
        switch (index) {
            case 200:
                //使用相机的权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
                    if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                            // The rationale dialog wires its "确定" label to the negative button,
                            // and that button is the one that requests the permission. The "取消"
                            // positive button just closes the dialog.
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                                    .setTitle("申请权限")
                                    .setMessage("拍照需要申请相机权限，是否允许?")
                                    .setPositiveButton("取消", null)
                                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ActivityCompat.requestPermissions(AccountManagerActivity.this, new String[]{Manifest.permission.CAMERA}, 0);
                                        }
                                    });
                            alertDialog.show();
                        } else {
                            // 请求授权
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
                        }
                        break;
                    }
                }
                // Reached on older APIs, or when the permission is already granted.
                playCamoro();
                break;
            case 100:
                playPhoto();
                break;
        }
    }

    private void playPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, LOCAL_PICS_REQUEST);
    }

    private void playCamoro() {
        // No output Uri is supplied, so the camera returns only a thumbnail bitmap in the "data"
        // extra. TAKE_PHOTO_REQUEST reads it from there.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, TAKE_PHOTO_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Request code 0 matches the camera permission requests in onClick(int). When the
        // permission is granted, the camera opens right away.
        if (requestCode == 0) {
            // 请求被允许
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "申请相机权限成功", Toast.LENGTH_LONG).show();
                playCamoro();
            } else {
                Toast.makeText(this, "申请相机权限失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns early, so nothing changes when a chooser comes back without data.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case TAKE_PHOTO_REQUEST:
                //原生相机返回的是缩略图，可以调用 setImageBitmap()显示

                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    // The camera's thumbnail is shown, written out through ImageUtils, then
                    // uploaded. A bundle without a "data" entry gives null, and bm.toString() then
                    // throws.
                    bm = bundle.getParcelable("data");
                    Log.d("===", "onActivityResult: " + bm.toString());
                    profile_image.setImageBitmap(bm);
                    Uri uri = ImageUtils.saveBitmapToSdCard(bm);
                    sendPhoto(uri, bm);
                }
                break;
            case LOCAL_PICS_REQUEST:
                //获取手机相册的图片
                bm = ImageUtils.uri2Bitmap(this, data.getData());
                profile_image.setImageBitmap(bm);
                //图片转化成uri，并上传到服务器
                Uri uri = ImageUtils.saveBitmapToSdCard(bm);
                sendPhoto(uri, bm);
                break;
            // Crop output comes back as a bitmap in the "data" extra, because startImageCrop sets
            // return-data to true. It is only shown, not uploaded.
            case UPLOAD_PIC_REQUEST://裁剪图片回显
                Bundle extras = data.getExtras();
                Bitmap bitmap = extras.getParcelable("data");
                profile_image.setImageBitmap(bitmap);
                break;
            case ACTIVITY_BACK://手机获取回显
                // Shows the string from the "data" extra in the phone row, as it is and without
                // masking.
                String result = data.getStringExtra("data");
                tv_phone_bound.setText(result);
                break;
        }
    }

    /**
     * Sends the image Uri to the "com.android.camera.action.CROP" action with a 2:1 aspect ratio
     * and 200×100 PNG output. The result arrives under UPLOAD_PIC_REQUEST. From API 24 on, the
     * intent grants read permission on the Uri. Older versions set FLAG_ACTIVITY_NEW_TASK instead.
     */
    private void startImageCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            //是否保留比例
            intent.putExtra("aspectX", 2);
            intent.putExtra("aspectY", 1);
            //裁剪后的图片大小设置为200*100
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 100);
            //return-data false->do not return ,true -> do return
            intent.putExtra("scale", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());// 图片格式
            intent.putExtra("return-data", true);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            //是否保留比例
            intent.putExtra("aspectX", 2);
            intent.putExtra("aspectY", 1);
            //裁剪后的图片大小设置为200*100
            intent.putExtra("outputX", 200);
            intent.putExtra("outputY", 100);
            //return-data false->do not return ,true -> do return
            intent.putExtra("scale", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());//图片格式
            intent.putExtra("return-data", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        startActivityForResult(intent, UPLOAD_PIC_REQUEST);
    }

    /**
     * Uploads the bitmap as a Base64 string in the "file" parameter, with the same session cookie
     * as submitPersinalInfo. The uri argument is not sent.
     */
    private void sendPhoto(Uri uri, Bitmap bitmap) {
        SharedPreferences cookie = getSharedPreferences("cookie", MODE_PRIVATE);
        String sid = cookie.getString("sid", "");
        String s = Base64Util.bitmapToString(bitmap);
        OkHttpUtils.post()
                .addParams("file", s)
                .addHeader("cookie", "JSESSIONID=" + sid)
                .url("https://api.example/app/updateUserImage")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.makeShortText("上传头像失败", AccountManagerActivity.this);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("==", "onResponse: " + response);
                        if (response != null) {
                            try {
                                JSONObject object = new JSONObject(response);
                                String success = object.getString("success");
                                if (success.equals("true")) {
                                    ToastUtil.makeShortText("上传头像成功", AccountManagerActivity.this);
                                    // On success, the server's "url" is set as this activity's
                                    // RESULT_OK result under "result", so whoever started this
                                    // screen gets the new avatar URL when it finishes.
                                    String url = object.getString("url");
                                    Intent intent = new Intent();
                                    intent.putExtra("result", url);
                                    setResult(RESULT_OK, intent);
                                } else if (success.equals("false")) {
                                    ToastUtil.makeShortText("上传头像失败", AccountManagerActivity.this);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Swallows every back key event, both down and up. That leaves the back image as the only
        // way out on screen.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            return true;
        }else {
            return super.dispatchKeyEvent(event);
        }
    }
}
