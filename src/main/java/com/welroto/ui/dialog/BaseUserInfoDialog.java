/*
 * Abstract dialog that shows the current user's circular profile photo and name above content
 * supplied by a subclass. onCreate sets a shared base layout and inflates the subclass layout from
 * getContentLayoutId into a container inside it. It then binds the annotated views and fills them:
 * the photo comes from a local file through Glide, the name from User.getUserName.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welroto.R;
import com.welroto.controller.local.User;
import com.welroto.util.FileUtils;
import com.welroto.util.image.transformation.CircleTransformation;

public abstract class BaseUserInfoDialog extends AlertDialog {

    @BindView(R.id.imgview_user_info_photo) ImageView vImageViewPhoto;

    @BindView(R.id.txtview_user_info_name) TextView vTextViewName;

    public BaseUserInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_user_info);

        Context context = getContext();
        // The subclass layout is attached to the content container here. This must happen before
        // binding, or views in the subclass layout could not be found.
        LayoutInflater.from(context).inflate(getContentLayoutId(), (ViewGroup) findViewById(R.id.layout_user_info_content), true);

        // Binding comes after setContentView and the inflation, so both photo and name views
        // already exist.
        ButterKnife.bind(this);

        // Memory and disk caching are both skipped, so every opening reads the file from storage
        // again and shows a replaced photo. The ic_user drawable shows while loading and when the
        // file cannot be loaded.
        Glide
                .with(context)
                .load(FileUtils.getFile("profileIglow.jpg"))
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_user)
                .error(R.drawable.ic_user)
                .transform(new BitmapTransformation[]{new CircleTransformation(context)})
                .into(vImageViewPhoto);

        vTextViewName.setText(User.getUserName(context));
    }

    protected abstract int getContentLayoutId();
}
