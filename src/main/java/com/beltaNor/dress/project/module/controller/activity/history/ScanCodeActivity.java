/*
 * Scans a QR code from the camera or from a gallery image, takes the value of the "a" parameter
 * from the scanned link and sends it in an authorization request tagged "100". A successful reply
 * opens the create-authorization route with the identity and the returned row as JSON, then
 * finishes. A parse or request failure shows a failure dialog instead. The field scanned is a
 * latch: the continuous camera callback ignores codes while it is set, and only dismissing the
 * failure dialog clears it, so scanning resumes after an error. Lifecycle and permission callbacks
 * are forwarded to the capture manager.
 */
package com.beltaNor.dress.project.module.controller.activity.history;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.item.authRequest.RequestAuthRequest;
import com.beltaNor.dress.project.module.business.item.shareList.BeanShareList;
import com.beltaNor.dress.project.module.controller.dialog.UpDateModuleDialog;
import com.beltaNor.dress.project.tool.control.animation.zxing.MeCaptureManager;
import com.beltaNor.dress.project.tool.control.imageView.SelectImageUtils;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.utils.QRHelper;
import com.beltaNor.dress.tool.json.ToolJson;
import com.bumptech.glide.Glide;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.sankuai.waimai.router.common.DefaultUriRequest;
import com.yalantis.ucrop.UCrop;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ScanCodeActivity extends AppCompatActivity implements View.OnClickListener, IRequest {
    @Override
    public void onNext(String tag, Object object) {
        // Only tag "100" is handled, matching the tag that result() passes to the request; the
        // reply object is cast to a share-list row.
        switch (tag) {
            case "100"://对方授权
                beanAuth = (BeanShareList.RowsBean) object;
                new DefaultUriRequest(this, "/create_authorization")
                        .putExtra("identity", identity)
                        .putExtra("beanAuth", ToolJson.toJson(beanAuth))
                        .start();
                // Finishing leaves scanned set, so no further camera result is handled while the
                // activity closes.
                finish();
                break;
        }
    }

    @Override
    public void onError(String tag, ResponseException exception) {
        switch (tag) {
            case "100"://对方授权
                // Error code "90102" selects title type 2 and any other code selects type 1; in
                // both cases the server message replaces the default hint.
                if (exception.getErrorCode().equals("90102"))
                    showFailureDialog(2, exception.getErrorMessage());
                else
                    showFailureDialog(1, exception.getErrorMessage());
                break;
        }
    }

    @Override
    public void toastMessage(int tag) {

    }

    private ImageButton buttonLed;
    private ImageView iv_scan_code_close, iv_scan_code_photo_album;
    /**
     * Mirrors the torch state as the torch listener reports it, not as the button was tapped.
     */
    private boolean bTorch = false;

    /**
     * At most one failure dialog is kept here; its dismiss listener sets the field back to null.
     */
    UpDateModuleDialog dialogBluetoothConnectHelp;


    private MeCaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;
    /**
     * Null means the scanner is ready; a non-null value blocks further camera results until the
     * failure dialog is dismissed.
     */
    String scanned = null;
    BeanShareList.RowsBean beanAuth;

    private BarcodeCallback callback = new BarcodeCallback() {
        /**
         * 二维码扫描回调
         */
        @Override
        public void barcodeResult(BarcodeResult result) {
            // Continuous decoding can report the same code on many frames; only the first result
            // is handled.
            if (scanned == null) {
                scanned = result.toString();
                result();
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initializeContent sets the layout, so the findViewById calls below must run after it.
        barcodeScannerView = initializeContent();
        buttonLed = findViewById(R.id.button_led);
        iv_scan_code_close = findViewById(R.id.iv_scan_code_close);
        iv_scan_code_photo_album = findViewById(R.id.iv_scan_code_photo_album);
        iv_scan_code_close.setOnClickListener(this);
        iv_scan_code_photo_album.setOnClickListener(this);

        barcodeScannerView.setTorchListener(new DecoratedBarcodeView.TorchListener() {
            @Override
            public void onTorchOn() {
                buttonLed.setBackground(getResources().getDrawable(R.mipmap.icon_flashlight_open));
                bTorch = true;
            }

            @Override
            public void onTorchOff() {
                buttonLed.setBackground(getResources().getDrawable(R.mipmap.icon_flashlight_close));
                bTorch = false;
            }
        });
        buttonLed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag changes only when the torch listener fires, so each tap toggles against
                // the state that was last reported.
                if (bTorch)
                    barcodeScannerView.setTorchOff();
                else
                    barcodeScannerView.setTorchOn();
            }
        });

        capture = new MeCaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        // Every decoded frame reaches callback, and the latch in barcodeResult filters out the
        // repeats.
        barcodeScannerView.decodeContinuous(callback);

        capture.setOnAccomplish(new MeCaptureManager.OnAccomplish() {
            @Override
            public void accomplish(String msg) {
            }
        });
    }

    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_scan_code);
        return findViewById(R.id.dbv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
        // Turning the torch off here also fires onTorchOff, which resets the icon and the flag.
        barcodeScannerView.setTorchOff();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the capture manager sees permission results; the storage grant requested with code
        // 1 does not open the picker, so the album button must be tapped again.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first; the activity's default handling runs only when it
        // returns false.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan_code_close:
                finish();
                break;
            case R.id.iv_scan_code_photo_album:
                // Storage read permission is needed before the gallery picker can open; without
                // it, request code 1 is sent instead.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            1);
                } else {
                    selectPhoto();
                }

                break;
        }
    }

    /**
     * Holds the raw and later URL-decoded "a" value; onNext reads it when building the next route.
     */
    String identity = "";

    /**
     * For a scan "<prefix>?x=1&a=abc%40d" whose prefix contains one of the two accepted host
     * strings, the parameters split into "x=1" and "a=abc%40d", so identity becomes "abc%40d" and
     * is decoded to "abc@d" before it is sent.
     */
    private void result() {
        identity = "";
        // Any exception, such as a missing "?" or a parameter with no "=", ends parsing and keeps
        // whatever identity was already set.
        try {
            String[] split = scanned.split("\\?");
            if (split[0].indexOf("authcode.example") != -1 || split[0].indexOf("authcode-alt.example") != -1) {
                String[] s2 = split[1].split("&");
                for (int i = 0; i < s2.length; i++) {
                    String[] s3 = s2[i].split("=");
                    // If "a" appears more than once, the last occurrence wins.
                    if (s3[0].equals("a"))
                        identity = s3[1];
                }
            }
        } catch (Exception e) {
        }
        // An empty identity (wrong host, no "a" parameter or failed parsing) shows a type 1
        // failure with the default hint.
        if (identity.equals("")) {
            showFailureDialog(1, null);
        } else {
            try {
                RequestAuthRequest request = new RequestAuthRequest(this);
                // Percent-decoding runs only on a non-empty value; a malformed escape throws
                // IllegalArgumentException and leads to the type 1 failure.
                identity = URLDecoder.decode(identity, "utf-8");
                request.work("100", identity, 0);//对方授权
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
                showFailureDialog(1, null);
            }
        }
    }

    /**
     * Type 1, 2 or 3 selects the title text, and other values leave the layout's title; a null
     * message keeps the default hint.
     */
    private void showFailureDialog(int type, String errorMessage) {
        if (dialogBluetoothConnectHelp != null)
            dialogBluetoothConnectHelp.dismiss();
        dialogBluetoothConnectHelp = new UpDateModuleDialog(this, R.layout.dialog_authorization_failure, R.style.CenteredDialogStyle);
        // The views are looked up after show(), once the dialog has created its content.
        dialogBluetoothConnectHelp.show();
        TextView tvTitle = dialogBluetoothConnectHelp.findViewById(R.id.tv_authorization_failure_title);
        TextView tvButton = dialogBluetoothConnectHelp.findViewById(R.id.tv_authorization_failure_button);
        TextView tvHint = dialogBluetoothConnectHelp.findViewById(R.id.tv_authorization_failure_hint);

        dialogBluetoothConnectHelp.setOnCreate(new UpDateModuleDialog.OnCreate() {
            @Override
            public void onCreate(Bundle saveInstanceState) {
            }
        });
        if (errorMessage == null)
            tvHint.setText(getString(R.string.authorization_code_failure_hint));
        else
            tvHint.setText(errorMessage);
        switch (type) {
            case 1:
                tvTitle.setText(getString(R.string.authorization_code_error));
                break;
            case 2:
                tvTitle.setText(getString(R.string.authorization_code_failure));
                break;
            case 3:
                tvTitle.setText(getString(R.string.authorization_failure));
                break;
        }
        tvButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogBluetoothConnectHelp != null)
                    dialogBluetoothConnectHelp.dismiss();
            }
        });

        // This is the only place scanned is cleared, so camera scanning resumes only after the
        // dialog closes.
        dialogBluetoothConnectHelp.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogBluetoothConnectHelp = null;
                scanned = null;
            }
        });

    }


    private void selectPhoto() {
        // Registers an image loader for the picker's thumbnails before the picker is opened.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                //Glide 加载图片简单用法
                Glide.with(context).load(path).into(imageView);
            }
        });
        SelectImageUtils.selectPhoto(this, getString(R.string.takephoto), false, true, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each returned path is decoded to a bitmap and read for a QR code; an empty
                // result only shows a toast, while any other result overwrites scanned and runs
                // result() for that image.
                case 998:
                    ArrayList pathList = data.getStringArrayListExtra("result");
                    Iterator it = pathList.iterator();
                    while (it.hasNext()) {
                        String path = (String) it.next();
                        Bitmap bitmap = BitmapFactory.decodeFile(path);//得到bitmap
                        String header_result = QRHelper.getReult(bitmap);
                        if (header_result == null || header_result.equals("")) {
                            Toast.makeText(this, getString(R.string.authorization_code_error), Toast.LENGTH_SHORT).show();
                        } else {
                            scanned = header_result;
                            result();
                        }
                    }
                    break;
            }
        }
        // Checked apart from requestCode: a crop error is only logged.
        switch (resultCode) {
            case UCrop.RESULT_ERROR:
                final Throwable cropError = UCrop.getError(data);
                if (cropError != null) {
                    cropError.printStackTrace();
                }
                break;
        }
    }
}
