/*
 * Shows one school item either as a swipeable image cover flow or as a downloaded PDF, chosen by
 * the ispdf intent extra read in initView. setListener asks the presenter for the content, and the
 * presenter answers through microPartySchoolContentSuccess or failed. In image mode the file paths
 * fill imageList, which drives the pager adapter, the indicator dots and the tap-to-enlarge popup.
 * In PDF mode each entry is downloaded on its own thread into the public Downloads directory while
 * a progress dialog is shown. Worker threads report progress and completion through mHandler:
 * DOWN_UPDATE repaints the progress, and DOWN_OVER stores the finished file and loads it into
 * pdfView.
 */
package com.elsavel.smartcity.activity.school;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.elsavel.smartcity.R;
import com.elsavel.smartcity.activity.school.modle.SchoolDetailBean;
import com.elsavel.smartcity.activity.school.presenter.SchoolDetailPresenter;
import com.elsavel.smartcity.activity.school.view.SchoolDetailView;
import com.elsavel.smartcity.base.BaseActivity;
import com.elsavel.smartcity.widget.DialogPopup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import me.crosswall.lib.coverflow.CoverFlow;
import me.crosswall.lib.coverflow.core.PagerContainer;

/*
微党校详情
 */
public class SchoolDeailActivity extends BaseActivity implements SchoolDetailView, OnDrawListener, OnPageChangeListener,
        OnLoadCompleteListener {
    @BindView(R.id.layout_left)
    View backView;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.activity_school_deail)
    View layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pagerContainer)
    PagerContainer pagerContainer;
    @BindView(R.id.image_layout)
    View imageView;
    @BindView(R.id.layout_banner_points)
    LinearLayout mBannerPointsLayout;
    private String id;
    private SchoolDetailPresenter schoolDetailPresenter;
    /**
     * Overwritten in initView by the title extra, so this default is only seen before initView
     * runs.
     */
    private String titleStr = "微党校";
    private ArrayList<String> imageList;
    /**
     * Index of the selected dot, kept below imageList.size() by the modulo in onPageSelected.
     */
    private int previousSelectPosition;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    private ArrayList<SchoolDetailBean> fileList;
    /**
     * The literal "no" selects the image layout; any other value selects the PDF layout.
     */
    private String ispdf;
    private ProgressBar progressBar;
    private TextView percentTxt;
    /**
     * Percentage written by a download thread and read by mHandler on DOWN_UPDATE; when several
     * downloads run, it holds whatever the last writer stored.
     */
    private int progress;
    /**
     * Points at the newest progress dialog; openOrDownlOad copies it into a local, so each thread
     * keeps the dialog created just before it started.
     */
    private Dialog dialog;
    private File pdfFile;
    private boolean interceptFlag;
    private static final int DOWN_UPDATE = 1;
    private static final int DOWN_OVER = 2;
    private Thread downLoadThread;
    private String fileName;
    private String fileUrl;
    private Uri uri;
    private TextView dialogTitle;
    /**
     * Public Downloads directory plus a trailing slash, computed once when the class loads;
     * setPDFView rebuilds the file path from it.
     */
    private static final String dirName = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS) + "/";
    /**
     * Built without a Looper argument, so it binds to the thread constructing the activity, the
     * main thread, and handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DOWN_UPDATE:
                    // progressBar and percentTxt belong to the most recently built dialog.
                    progressBar.setProgress(progress);
                    percentTxt.setText(progress + "%");
                    break;

                case DOWN_OVER:
                    // msg.obj is the File the worker passed to obtainMessage with DOWN_OVER.
                    pdfFile = (File) msg.obj;
                    setPDFView();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_school_deail);
    }

    @Override
    public void initView() {
        backView.setVisibility(View.VISIBLE);
        schoolDetailPresenter = new SchoolDetailPresenter(this);
        id = getIntent().getStringExtra("id");
        titleStr = getIntent().getStringExtra("title");
        ispdf = getIntent().getStringExtra("ispdf");
        mTitle.setText(titleStr);
        // Shows exactly one of the image area and the PDF view, before any content arrives.
        if (ispdf.equals("no")) {
            imageView.setVisibility(View.VISIBLE);
            pdfView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        // The loading dialog shown here is dismissed by both microPartySchoolContentSuccess and
        // failed.
        schoolDetailPresenter.microPartySchoolContent(id);
        showLoadingDialog();
    }

    @OnClick({R.id.layout_left})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Adds one 15x15 pixel dot with a 6-pixel left margin per image, but only when there are two
     * or more images; a single image leaves the layout empty. With three images the layout gets
     * three dots and child 0 is selected, matching the pager's starting page.
     */
    public void initPointsLayout() {
        previousSelectPosition = 0;

        mBannerPointsLayout.removeAllViews();
        for (int i = 0; i < imageList.size(); i++) {
            if (imageList.size() > 1) {
                View view = new View(this);
                view.setBackgroundResource(R.drawable.selector_school_banner_point);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
                lp.leftMargin = 6;
                view.setLayoutParams(lp);
                view.setSelected(false);
                mBannerPointsLayout.addView(view);
            }
        }
        if (imageList.size() > 1) {
            mBannerPointsLayout.getChildAt(previousSelectPosition).setSelected(true);// 默认显示元素0, 因此0号点设为选中
        }
    }

    /**
     * 微党校详情成功
     *
     * @param dataList
     */
    @Override
    public void microPartySchoolContentSuccess(ArrayList<SchoolDetailBean> dataList) {
        // Closes the loading dialog opened in setListener before either branch runs.
        dismissLoadingDialog();
        fileList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            fileList.add(dataList.get(i));
        }
        // The full list is copied into fileList before branching. The image branch builds the pager
        // only when at least one path is present.
        if (ispdf.equals("no")) {
            // Built in dataList order, so pager position i shows entry i and the popup index lines
            // up with it.
            imageList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                imageList.add(dataList.get(i).getFilePath());
            }
            if (imageList.size() > 0) {
                initPointsLayout();
                setAdapter();
            }
        } else {
            // Each entry starts its own download thread and dialog. Each thread keeps its own
            // dialog and file; the last finished file is the one shown.
            for (int i = 0; i < fileList.size(); i++) {
                // fileName and fileUrl are overwritten each pass, but they reach openOrDownlOad as
                // arguments, so each thread keeps its own pair.
                fileName = fileList.get(i).getFileName();
                fileUrl = dataList.get(i).getFilePath();
                // Must come before openOrDownlOad, because the download captures this.dialog as it
                // stands at the moment of the call.
                showDownloadDialog();
                openOrDownlOad(fileUrl, fileName);
            }
        }
    }

    /**
     * 下载文件到下载目录,完成后显示
     *
     * @param downloadUrl
     */
    private void openOrDownlOad(String downloadUrl, String name) {
        // The worker loops only while this dialog is showing, so Cancel stops the copy after the
        // current 1024-byte chunk.
        final Dialog dialog = this.dialog;
        Runnable runnable = new Runnable() {
            public void run() {
                try {
                    URL url = new URL(downloadUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    // Total size from the response header, used as the denominator of the progress
                    // percentage.
                    int length = conn.getContentLength();
                    Log.e("cessssssss", "run: " + length);
                    // Creates the Downloads directory if it is missing, so the output stream can
                    // open a file in it.
                    File file = new File(dirName);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // This download's own file; DOWN_OVER hands it to the UI thread's pdfFile, read
                    // in setPDFView and onConfigurationChanged.
                    File pdfFile = resolveInside(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                            name);
                    // FileOutputStream truncates an existing file of the same name.
                    FileOutputStream fos = new FileOutputStream(pdfFile);
                    int count = 0;
                    byte buf[] = new byte[1024];
                    do {
                        int numread = is.read(buf);
                        count += numread;
                        // With length 4096, after two full reads count is 2048 and progress is
                        // (2048 / 4096) * 100 = 50.
                        progress = (int) (((float) count / length) * 100);
                        mHandler.sendEmptyMessage(DOWN_UPDATE);
                        // A read of zero or less ends the loop. DOWN_OVER is posted before this
                        // download's dialog is dismissed; dismissing it stops only this download.
                        if (numread <= 0) {
                            mHandler.sendMessage(mHandler.obtainMessage(DOWN_OVER, pdfFile));
                            dialog.dismiss();
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (dialog.isShowing());
                    fos.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        new Thread(runnable).start();
    }

    /**
     * Builds base/name and rejects any name that resolves outside base. Canonical paths collapse
     * ".." segments and symlinks, and the appended separator stops a sibling such as Download2
     * from passing a prefix check against Download. A name of "../x" resolves to the parent's x,
     * lacks the prefix and throws IOException.
     */
    private static File resolveInside(File base, String name) throws IOException {
        File file = new File(base, name);
        String basePath = base.getCanonicalPath() + File.separator;
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // pdfFile stays null until the first DOWN_OVER, so nothing is reloaded before a download
        // finishes.
        if (pdfFile != null) {
            setPDFView(); // 重新设置PDF文件
        }
    }

    /**
     * Runs on the main thread, from mHandler on DOWN_OVER and from onConfigurationChanged; a
     * missing path or a non-regular file shows a toast and returns without loading.
     */
    private void setPDFView() {
        if (!pdfFile.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_LONG).show();
            return;
        } else if (!pdfFile.isFile()) {
            Toast.makeText(context, "文件已损坏", Toast.LENGTH_LONG).show();
            return;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // Rebuilding from dirName and the file's name yields the same file resolveInside
            // produced, because both use the public Downloads directory.
            uri = Uri.fromFile(new File(dirName, pdfFile.getName()));
        } else {
            uri = FileProvider.getUriForFile(context, "com.elsavel.smartcity.provider",
                    new File(dirName, pdfFile.getName()));
        }
        // The activity receives the draw, page-change and load callbacks from PDFView.
        pdfView.fromUri(uri)
                .enableDoubletap(true)
                .onDraw(this)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .enableDoubletap(true)
                .load();
    }

    /**
     * 显示一个进度条对话框,当文件进行下载时显示
     */
    private void showDownloadDialog() {
        // Each call builds a fresh dialog and repoints dialog, progressBar, percentTxt and
        // dialogTitle at it, so mHandler updates only the newest dialog.
        View progressView = LayoutInflater.from(this).inflate(R.layout.layout_progressdialog, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final Dialog dialog = this.dialog = new Dialog(this, R.style.style_dialog);
        dialog.setContentView(progressView, params);
        // Outside touches must not dismiss it, since any dismissal ends the download loop.
        dialog.setCanceledOnTouchOutside(false);
        percentTxt = (TextView) progressView.findViewById(R.id.percent);
        TextView cancel = (TextView) progressView.findViewById(R.id.progressdialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is the cancel signal that the worker reads through isShowing.
                dialog.dismiss();
            }
        });
        progressBar = (ProgressBar) progressView.findViewById(R.id.dialog_progressbar);
        dialogTitle = (TextView) progressView.findViewById(R.id.dialog_title);
        dialogTitle.setText("加载中。。。");
        // A maximum of 100 matches the percentage computed in openOrDownlOad.
        progressBar.setMax(100);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                interceptFlag = true;
            }
        });
    }

    /**
     * clipChildren false lets side pages draw outside the pager's bounds, and an offscreen limit
     * of 10 keeps up to ten pages on each side built. CoverFlow is then given scale 0.2, the
     * pager_margin dimension and zero extra space.
     */
    private void setAdapter() {
        viewPager.setAdapter(new MyPagerAdapter());
        viewPager.setClipChildren(false);
        viewPager.setOffscreenPageLimit(10);
        new CoverFlow.Builder()
                .with(viewPager)
                .scale(0.2f)
                .pagerMargin(getResources().getDimensionPixelSize(R.dimen.pager_margin))
                .spaceSize(0f)
                .build();
    }

    /**
     * Inflates a fresh item for each position and loads imageList's path into it with Glide.
     * instantiateItem returns the view itself as the key, which is why isViewFromObject compares
     * by identity and destroyItem can remove the object directly.
     */
    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(SchoolDeailActivity.this).inflate(R.layout.adapter_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            Glide.with(SchoolDeailActivity.this).load(imageList.get(position)).into(imageView);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each item gets a listener holding its own position, so the popup opens at the tapped
            // image.
            imageView.setOnClickListener(new MyOnClickListener(position));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Moves the selected dot from previousSelectPosition to the new page. Positions are below
     * imageList.size(), so the modulo leaves them unchanged, for example 2 % 3 = 2. With a single
     * image no dots exist, so only the index is updated.
     */
    @OnPageChange(R.id.viewPager)
    public void onPageSelected(int position) {
        if (imageList.size() > 1) {
            mBannerPointsLayout.getChildAt(previousSelectPosition).setSelected(false);
            mBannerPointsLayout.getChildAt(position % imageList.size()).setSelected(true);
        }
        previousSelectPosition = position % imageList.size();
    }

    /**
     * Closes the loading dialog and shows the presenter's reason; neither layout is filled.
     */
    @Override
    public void failed(String failReason) {
        dismissLoadingDialog();
        showToast(failReason);
    }

    /**
     * Opens DialogPopup anchored on the root layout with a counter label; tapping index 1 of 4
     * images gives the label 2/4.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            if (imageList.size() > 0) {
                DialogPopup pop = new DialogPopup(SchoolDeailActivity.this, (index + 1) + "/" + imageList.size(), imageList, index);
                pop.initPhotoDetailPopupWindow(layout);
            }
        }
    }

    /**
     * PDFView callbacks required by the implemented interfaces; none of them change any state.
     */
    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void loadComplete(int nbPages) {

    }
}
