/*
 * Dialog that shows a titled advice image loaded from an app resource. Builder stores the resource
 * id and title in the arguments Bundle. onViewCreated reads them back under the same keys, sizes
 * the content area to 90% of the screen, shows a progress bar and starts a Fresco load of a res
 * URI built from the id. Whether that load succeeds or fails, the listener swaps the progress bar
 * for the header. The close button dismisses the dialog and then notifies an optional
 * ActionInterface.
 */
package com.welroto.ui.dialog;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welroto.R;
import com.welroto.util.Screens;

public class AdviceDialog extends BaseDialog {

    @BindView(R.id.iv_close_advice)
    ImageView mIvClose;

    @BindView(R.id.sdv_image_advice)
    SimpleDraweeView mSimpleDraweeViewImage;

    @BindView(R.id.pb_loading_progress)
    ProgressBar mPbLoadingProgress;

    @BindView(R.id.ll_header_advice)
    LinearLayout mLlHeader;

    @BindView(R.id.tv_title_advice)
    TextView mTvTitle;

    @BindView(R.id.ll_content_advice)
    LinearLayout mLinearLayout;

    private AdviceDialog.ActionInterface actionListener;

    @Override
    public void onDestroyView() {
        // The image view is cleared from Glide and the listener is dropped before the base
        // teardown, so no close callback reaches the listener after the view is gone.
        Glide.clear(mSimpleDraweeViewImage);
        actionListener = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) window.requestFeature(1);

        mIvClose.setOnClickListener(this::onCloseButtonClick);

        // With no arguments the title, size, progress bar and image are all left as in the layout.
        // The header only becomes visible through the image listener, so it stays as the layout
        // sets it.
        Bundle bundle = getArguments();

        if (bundle != null) {
            // These keys must match those written in Builder.build; a missing int key reads as 0.
            int imgResourceId = bundle.getInt("com.welroto.clientEXTRA_ADVICE_ID");
            String title = bundle.getString("com.welroto.clientEXTRA_ADVICE_TITLE");
            mTvTitle.setText(title);

            // Sizing runs before the image load starts, so the image is laid out in the final 90%
            // area.
            applyDialogSize();

            mPbLoadingProgress.setVisibility(View.VISIBLE);

            // The resource id becomes the path of a res-scheme URI, which Fresco resolves as a
            // local app resource.
            Uri uri = new Uri.Builder().scheme("res")
                    .path(String.valueOf(imgResourceId))
                    .build();

            PipelineDraweeControllerBuilder imageRequest =
                    (PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                            .setUri(uri)
                            .setAutoPlayAnimations(true);

            // Each of the four outcomes handled here ends the same way: progress hidden and header
            // shown. The header therefore appears as soon as any intermediate image arrives, or
            // after either kind of failure.
            AbstractDraweeController draweeController = imageRequest.setControllerListener(new BaseControllerListener() {
                @Override
                public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);

                    mPbLoadingProgress.setVisibility(View.GONE);
                    mLlHeader.setVisibility(View.VISIBLE);
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    mPbLoadingProgress.setVisibility(View.GONE);
                    mLlHeader.setVisibility(View.VISIBLE);
                }

                @Override
                public void onIntermediateImageSet(String s, Object o) {
                    super.onIntermediateImageSet(s, o);
                    mPbLoadingProgress.setVisibility(View.GONE);
                    mLlHeader.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailure(String id, Throwable t) {
                    super.onFailure(id, t);
                    mPbLoadingProgress.setVisibility(View.GONE);
                    mLlHeader.setVisibility(View.VISIBLE);
                }
            })
                    .build();
            mSimpleDraweeViewImage.setController(draweeController);
        }
    }

    /**
     * The dialog is dismissed first, and the listener is then told; with no listener set, the
     * click only dismisses.
     */
    private void onCloseButtonClick(View view) {
        this.dismiss();
        if (actionListener != null) actionListener.onCloseClicked();
    }

    public void setActionListener(ActionInterface actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Both sides are scaled by 0.90 and truncated by the int cast. A 1080×1920 screen gives a
     * 972×1728 content layout.
     */
    private void applyDialogSize() {
        int screenY = Screens.getScreenHeight(requireActivity());
        int screenX = Screens.getScreenWidth(requireActivity());
        double percentSize = 0.90;
        double height = screenY * percentSize;
        double width = screenX * percentSize;

        ViewGroup.LayoutParams params = mLinearLayout.getLayoutParams();
        params.width = (int) width;
        params.height = (int) height;
        mLinearLayout.setLayoutParams(params);
    }

    /**
     * Layout resource this dialog hands to BaseDialog through the overridden hook.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_advice;
    }

    public interface ActionInterface {
        void onCloseClicked();
    }

    /**
     * Builds an AdviceDialog whose arguments carry the advice image resource id and title.
     */
    public final static class Builder {
        /**
         * Boxed so it can stay null until set. build unboxes it into putInt, so calling build
         * before setAdviceId throws a NullPointerException.
         */
        private Integer adviceId;
        private String adviceTitle;

        public Builder setAdviceId(int adviceId) {
            this.adviceId = adviceId;
            return this;
        }

        public Builder setAdviceTitle(String adviceTitle) {
            this.adviceTitle = adviceTitle;
            return this;
        }

        /**
         * A title that was never set is stored as null, and onViewCreated then sets a null title
         * text.
         */
        public AdviceDialog build() {
            AdviceDialog dialog = new AdviceDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("com.welroto.clientEXTRA_ADVICE_ID", adviceId);
            bundle.putString("com.welroto.clientEXTRA_ADVICE_TITLE", adviceTitle);
            dialog.setArguments(bundle);
            return dialog;
        }
    }
}
