/*
 * Home statistics: device counts per model and per online state.
 */
package com.eltaza.bean;

import java.util.List;

public class HomeStaticBean {
    public List<ModelTypeBean> modelStat;
    public List<OnlineStateBean> onlineStateStat;

}
