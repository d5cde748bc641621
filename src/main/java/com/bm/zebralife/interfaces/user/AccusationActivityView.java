/*
 * View contract on BaseView for accusations: accusation types arrive as an AccusationTypeBean
 * list, and a separate parameterless callback signals success.
 */
package com.bm.zebralife.interfaces.user;

import com.bm.zebralife.model.AccusationTypeBean;
import com.corelibs.base.BaseView;

import java.util.List;

public interface AccusationActivityView extends BaseView {

    void onAccusationTypeListGet(List<AccusationTypeBean> accusationTypeBeanList);

    void onAccusationSuccess();
}
