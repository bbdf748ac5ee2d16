/*
 * Reads a QR code from the live camera preview and asks the presenter to join the activity named
 * by the code's text, using the stored user id. onResume opens the camera and onPause releases it,
 * while the SurfaceHolder callbacks track whether the preview surface exists; the preview starts
 * in whichever of onResume or surfaceCreated runs second. onPreviewFrame decodes frames until one
 * yields a code, then isHandled makes it skip frames while the request runs. The presenter answers
 * through joinActivitySuccess, which closes the screen, or failed, which resumes scanning.
 */
package com.elsavel.smartcity.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.fragment.presenter.MipcaActivityPresenter;
import com.elsavel.smartcity.fragment.view.MipcatActivityView;
import com.elsavel.smartcity.sp.LoginSP;

import java.io.IOException;

/**
 * Scan screen: reads a party activity's QR code from the camera preview and signs the stored user
 * up for that activity.
 */
public class MipcaActivityCapture extends BaseActivity implements MipcatActivityView, SurfaceHolder.Callback,
        Camera.PreviewCallback {
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.preview_view)
    SurfaceView surfaceView;

    /**
     * Opened in onResume and released and set to null in onPause, so it is null while paused or
     * after a failed open.
     */
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume starts the preview only if the
     * surface already exists.
     */
    private boolean hasSurface;
    /**
     * Set once a code is read; later frames are ignored, so one scan sends one sign-up. A refused
     * code clears it, so the next code is read.
     */
    private boolean isHandled;
    private MipcaActivityPresenter mipcaActivityPresenter;
    /**
     * Stays empty when no user id is stored, and the empty string is then sent with the join
     * request.
     */
    private String userId = "";

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
    }

    @Override
    public void initView() {
        backView.setVisibility(View.VISIBLE);
        // Registers this activity for surfaceCreated, surfaceChanged and surfaceDestroyed on the
        // preview surface.
        surfaceView.getHolder().addCallback(this);
        mipcaActivityPresenter = new MipcaActivityPresenter(this);
    }

    @Override
    public void setListener() {
        if (!TextUtils.isEmpty(LoginSP.loadUserId(this))) {
            userId = LoginSP.loadUserId(this);
        }
    }

    @OnClick(R.id.layout_left)
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If the camera cannot be opened, the method returns before setting the callback, so
            // camera stays null and no frames arrive.
            camera = Camera.open();
        } catch (RuntimeException e) {
            showToast("无法打开相机");
            return;
        }
        // Turns only the on-screen preview by 90 degrees; the frame bytes given to onPreviewFrame
        // are not rotated.
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        if (hasSurface) {
            startPreview(surfaceView.getHolder());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is removed before release so no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // If onResume already opened the camera, the preview starts here; otherwise onResume
        // starts it later.
        hasSurface = true;
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * Decodes one NV21 preview frame; its luminance plane is the first width*height bytes. A frame
     * without a readable QR code is skipped.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (isHandled) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Reads the whole frame from offset 0,0 at full preview size; false means the image is not
        // mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            // Set before the request is sent, so frames that arrive while it runs are ignored.
            isHandled = true;
            showLoadingDialog();
            // The code's text is the party activity's id.
            mipcaActivityPresenter.joinActivity(result.getText(), userId);
        } catch (ReaderException e) {
            // 本帧没有二维码，等下一帧
        }
    }

    @Override
    public void joinActivitySuccess() {
        dismissLoadingDialog();
        showToast("报名成功");
        // The screen closes after one successful sign-up.
        finish();
    }

    @Override
    public void failed(String message) {
        // Clearing the flag lets the next decoded frame send a new request.
        isHandled = false;
        dismissLoadingDialog();
        showToast(message);
    }
}
