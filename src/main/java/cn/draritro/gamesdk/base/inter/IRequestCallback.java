/*
 * Receives a ResultInfo when a request finishes.
 */
package cn.draritro.gamesdk.base.inter;

import cn.draritro.gamesdk.base.entity.ResultInfo;

public interface IRequestCallback {

    void onResponse(ResultInfo resultInfo);
}
