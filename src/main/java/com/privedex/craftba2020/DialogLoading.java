package com.privedex.craftba2020;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * This is a small dialog that holds a centered large spinner, with no title.
 */
public class DialogLoading extends Dialog {
    ProgressBar progressBar;
    RelativeLayout relativeLayoutRoot;
    Context context;
    public DialogLoading(Context context) {
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        // requestFeature has to run before initViewDialog calls setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        initViewDialog(context);
    }

    /**
     * Converts dp to pixels with the screen density, rounding to the nearest pixel. For example,
     * 40 dp at density 2.0 gives 80 px.
     */
    private int size(int x) {
        Resources r = context.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, x, r.getDisplayMetrics()));

    }

    private void initViewDialog(Context context) {
        try {
            //RelativeLayout RELATIVE_LAYOUT_ROOT
            relativeLayoutRoot = new RelativeLayout(context);
            ViewGroup.LayoutParams paramsrelativeLayoutRoot = new ViewGroup.LayoutParams(size(40), size(40));
            relativeLayoutRoot.setLayoutParams(paramsrelativeLayoutRoot);
            //ProgressBar
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
            RelativeLayout.LayoutParams paramprogressBar = new RelativeLayout.LayoutParams(size(40), size(40));
            // The spinner is only centered horizontally, and the root is the same 40 dp size.
            paramprogressBar.addRule(RelativeLayout.CENTER_HORIZONTAL);
            progressBar.setLayoutParams(paramprogressBar);
            relativeLayoutRoot.addView(progressBar);
            setContentView(relativeLayoutRoot);
        } catch (Exception e) {
        }
    }
}
