/*
 * Shows a list of image URLs full-screen in a swipeable slider and lets the user save the current
 * image to external storage. start packs the URL list and the first index into the Intent.
 * initData reads them back and builds the slides through setupSlider, using ivBack and mSlider
 * directly, so those view fields must already be bound when it runs. Tapping any slide closes the
 * screen with no transition. The save button's handler builds a file name from the current URL and
 * hands it to saveImage, whose saving flag lets only one download run at a time.
 */
package com.velridex.client.ui.social;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.velridex.client.R;
import com.velridex.client.base.activity.BaseActivity;
import com.velridex.client.base.presenter.MvpPresenter;
import com.velridex.client.common.Constants;
import com.velridex.client.utils.FileDownloadUtil;
import com.velridex.client.utils.FileUtils;
import com.velridex.client.utils.MD5Util;

import java.util.ArrayList;
import java.util.List;

public class SocialPicDetailActivity extends BaseActivity implements BaseSliderView.OnSliderClickListener {

    /**
     * URLs read from the "path" extra; this may be null when the extra is absent, and setupSlider
     * treats null the same as an empty list.
     */
    public List<String> imagePaths;
    /**
     * Index from the "selected" extra, or -1 when it is missing; setupSlider applies it only when
     * more than one image is shown.
     */
    public int selectedIndex;

    public SliderLayout mSlider;
    public PagerIndicator mCustomIndicator;
    public ImageView savaPhoto;
    public ImageView ivBack;

    /**
     * 看大图：paths 为全部图片地址，selected 为先显示的那张
     */
    public static void start(Context context, ArrayList<String> paths, int selected) {
        Intent intent = new Intent(context, SocialPicDetailActivity.class);
        // The keys "path" and "selected" must match the ones read back in initData.
        intent.putStringArrayListExtra("path", paths);
        intent.putExtra("selected", selected);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_socialpicdetail;
    }

    @Override
    public void initData() {
        // Initializes the download library before saveImage can start a task.
        FileDownloader.setup(this);
        Intent intent = getIntent();
        imagePaths = intent.getStringArrayListExtra("path");
        selectedIndex = intent.getIntExtra("selected", -1);
        ivBack.setOnClickListener(v -> finish());

        setupSlider();
    }

    public final void setupSlider() {
        // Clears earlier slides so that calling this again does not append duplicates.
        mSlider.removeAllSliders();
        // Indicator stays hidden unless there is more than one image
        boolean hideIndicator = true;

        // With no URLs, a single placeholder slide using the failure drawable keeps the screen
        // from being blank, and tapping it still closes the screen.
        if (imagePaths == null || imagePaths.size() <= 0) {

            BaseSliderView baseSliderView = new TextSliderView(this)
                    .image(R.drawable.loading_fail)
                    .setScaleType(BaseSliderView.ScaleType.CenterInside);
            baseSliderView.setOnSliderClickListener(this);
            mSlider.addSlider(baseSliderView);

        } else {

            // Two or more images turn the indicator on; exactly one image keeps it hidden.
            if (imagePaths.size() != 1) {
                hideIndicator = false;
            }
            for (String path : imagePaths) {
                // Both empty and error fall back to the failure drawable, covering the time while
                // loading and a URL that cannot be loaded.
                BaseSliderView baseSliderView = new TextSliderView(this)
                        .image(path)//设置网络图片地址
                        .empty(R.drawable.loading_fail)
                        .error(R.drawable.loading_fail)
                        .setScaleType(BaseSliderView.ScaleType.CenterInside);
                baseSliderView.setOnSliderClickListener(this);
                mSlider.addSlider(baseSliderView);
            }
        }

        if (hideIndicator) {
            // Selected and unselected dots both use the transparent colour, so the indicator stays
            // attached but cannot be seen.
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(this, R.color.transparent)
                    , ContextCompat.getColor(this, R.color.transparent));
            mSlider.setCustomIndicator(mCustomIndicator);

        } else {
            mCustomIndicator.setDefaultIndicatorColor(ContextCompat.getColor(this, R.color.pagerIndicator_select_color)
                    , ContextCompat.getColor(this, R.color.pagerIndicator_unSelect_color));
            mSlider.setCustomIndicator(mCustomIndicator);
            mSlider.setCustomAnimation(new DescriptionAnimation());//设置viewpager动画
            mSlider.setDuration(50);
            // Opens on the image the caller picked, and stopAutoCycle keeps the slider from
            // advancing on its own so only the user changes pages.
            mSlider.setCurrentPosition(selectedIndex);
            mSlider.stopAutoCycle();
        }
    }

    @Override
    public void initViews() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        finish();
    }

    /**
     * Set while a save download runs and reset in both the completed and error callbacks, so a
     * failed save does not block later ones.
     */
    public boolean saving = false;

    @Override
    public void finish() {
        super.finish();
        //去除系统的转场效果
        overridePendingTransition(0,0);
    }

    public void onViewClicked() {

        // When external storage is not mounted, the save is skipped with no message.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            if (!FileUtils.isFileExist(Constants.imageDirectory)) {
                FileUtils.creatSDDir(Constants.imageDirectory);
            }

            // Hashing the URL gives each image a stable name, such as data_circle_<md5>.jpg
            // appended to Constants.imageDirectory, so saving the same picture twice targets the
            // same file.
            String fileName = "data_circle_" + MD5Util.MD5(imagePaths.get(mSlider.getCurrentPosition())) + ".jpg";
            saveImage(imagePaths.get(mSlider.getCurrentPosition()), Constants.imageDirectory + fileName);
        }
    }

    public final void saveImage(String url,String fileName ) {
        // A second tap while a download is running returns at once and shows no message.
        if (saving) {
            return;
        }
        saving = true;

        showMessage("正在保存图片...");
        FileDownloadUtil.getInstance().startDownLoadFileSingle(url, fileName, new FileDownloadUtil.FileDownLoaderCallBack() {
            @Override
            public void downLoadPrepare(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void downLoadProgress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            public void downLoadCompleted(BaseDownloadTask task) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://" + fileName)));
                showMessage("图片已保存至：" + fileName);
                saving = false;
            }

            @Override
            public void downLoadError(BaseDownloadTask task, Throwable e) {
                showMessage("保存失败");
                saving = false;
            }
        });
    }

}
