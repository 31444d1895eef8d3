// Stand-in for com.lzy.okgo.request.DeleteRequest (OkGo HTTP client library, not served by any registry).
// DELETE with a body, see BodyRequest.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url, "DELETE");
    }
}
