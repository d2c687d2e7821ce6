/*
 * Fetches the site configuration: doWork builds a body with no parameters of its own and calls
 * apiStores.getConfigSite. It then passes either the BeanGetConfigSite or the ResponseException to
 * mView with the caller's tag.
 */
package com.beltaNor.dress.project.module.business.item.getConfigSite;

import com.beltaNor.dress.project.common.base.request.IRequest;
import com.beltaNor.dress.project.module.business.base.BaseBusiness;
import com.beltaNor.dress.project.tool.net.exception.ResponseException;
import com.beltaNor.dress.project.tool.net.initialize.ApiClient;
import com.beltaNor.dress.project.tool.net.initialize.BaseObserver;

import okhttp3.RequestBody;

/**
 * 获取站点配置
 */
public class RequestGetConfigSite extends BaseBusiness
{

	public RequestGetConfigSite(IRequest view){
		super(view);
	}

	public void work(final String tag) {
		doWork(tag);
	}

	/**
	 * doWork is public here, unlike in the sibling requests, so callers may call it directly; it
	 * behaves the same as work.
	 */
	public void doWork(final String tag) {

		RequestBody body = ApiClient.getInstance().getBuilder()
				.toRequestBody();
		addSubscription(apiStores.getConfigSite(body), new BaseObserver<BeanGetConfigSite>() {
			@Override
			public void onNext(BeanGetConfigSite beans) {
				mView.onNext(tag, beans);
			}

			@Override
			public void onError(ResponseException e) {
				mView.onError(tag, e);
			}

			// Completion is not reported to the view.
			@Override
			public void onComplete() {

			}
		});
	}
}
