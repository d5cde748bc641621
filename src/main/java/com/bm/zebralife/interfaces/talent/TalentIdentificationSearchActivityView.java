/*
 * View contract on BaseView for searching talent tags that need identification. One callback
 * signals a null search result, one delivers a SearchedNeedIdentificationUserTalentBean list, and
 * one reports that a tag was identified.
 */
package com.bm.zebralife.interfaces.talent;

import com.bm.zebralife.model.talent.SearchedNeedIdentificationUserTalentBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface TalentIdentificationSearchActivityView extends BaseView {

    void onSearchResultNull();

    void onUserNeedIndentificationTalentTagGet(List<SearchedNeedIdentificationUserTalentBean> nodeIdentifyUserTalentTagBeans);

    void onUserTalentTagIdentifySuccess();
}
