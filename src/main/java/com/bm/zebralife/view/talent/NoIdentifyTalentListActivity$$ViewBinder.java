/*
 * Binds the apply screen's title bar and tag list into the target by id, failing if either id is
 * absent from the source. No click handlers are attached. unbind clears both fields.
 */
package com.bm.zebralife.view.talent;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class NoIdentifyTalentListActivity$$ViewBinder<T extends com.bm.zebralife.view.talent.NoIdentifyTalentListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.lv_talent_tag_list, "field 'lvTalentTagList'");
        target.lvTalentTagList = finder.castView(view, R.id.lv_talent_tag_list, "field 'lvTalentTagList'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.lvTalentTagList = null;
    }
}
