/*
 * Binds the title bar, the no-label hint text, the flow layout of chosen tags and the list of
 * label groups of the interest picker to its fields by view id, and clears them on unbind.
 */
package com.bm.zebralife.view.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;
import com.corelibs.views.NoScrollingListView;

public class InterestLabelSelectActivity$$ViewBinder<T extends InterestLabelSelectActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the field, when the id is missing, so the layout must
        // contain all four ids.
        target.title = (TitleBarSimple) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.tvHaveNoLabel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_have_no_label, "field 'tvHaveNoLabel'"),
                R.id.tv_have_no_label, "field 'tvHaveNoLabel'");
        target.ftHobbiesSelected = (FlowTagLayout) finder.castView((View) finder.findRequiredView(source, R.id.ft_hobbies_selected, "field 'ftHobbiesSelected'"),
                R.id.ft_hobbies_selected, "field 'ftHobbiesSelected'");
        target.lvLabels = (NoScrollingListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_labels, "field 'lvLabels'"), R.id.lv_labels, "field 'lvLabels'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the screen's views after unbinding.
        target.title = null;
        target.tvHaveNoLabel = null;
        target.ftHobbiesSelected = null;
        target.lvLabels = null;
    }
}
