/*
 * Builds the request body from the parameter list, wraps it in BaseActivity.buildRequestXml and
 * posts it through HttpPostUtil.postString to the stored url.
 */
package unnamed;

import android.text.TextUtils;

import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.HttpAdapter;

import java.util.List;

/**
 * 把 key-value 参数作为 &lt;Key&gt;value&lt;/Key&gt; 放进请求报文的 body，POST 到 url，返回服务器原文。
 */
public class ApiRequest {
	private String url;

	public void setUrl(String url) {
		this.url = url;
	}

	public String request(List<HttpAdapter> params) {
		StringBuilder body = new StringBuilder();
		for (HttpAdapter param : params) {
			// Values are HTML-encoded and a null value becomes an empty element; keys go in
			// exactly as given.
			body.append('<').append(param.key).append('>')
					.append(param.value == null ? "" : TextUtils.htmlEncode(param.value))
					.append("</").append(param.key).append('>');
		}
		return HttpPostUtil.postString(url, BaseActivity.buildRequestXml(body.toString()));
	}
}
