/*
 * Presenter for the conversation screen; it creates no API client and onStart does nothing.
 */
package com.bm.zebralife.presenter.rong;

import com.bm.zebralife.interfaces.rong.ConversationActivityView;
import com.corelibs.base.BasePresenter;

public class ConversationActivityPresenter extends BasePresenter<ConversationActivityView> {
    @Override
    public void onStart() {

    }
}
