package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

/**
 * Glide under its optimised names: b_2.c(context).c(activity) is Glide.with(activity), m(url) is
 * load(url), v(imageView) is into(imageView).
 */
public final class b_2 {
    private final RequestManager requests;

    private b_2(RequestManager requests) {
        this.requests = requests;
    }

    public static Retriever c(Context context) {
        return new Retriever();
    }

    public Load m(String url) {
        return new Load(requests.load(url));
    }

    /** The request-manager retriever (Glide.get(context)). */
    public static final class Retriever {
        public b_2 c(Activity activity) {
            return new b_2(Glide.with(activity));
        }
    }

    /** A load request (RequestBuilder). */
    public static final class Load {
        private final RequestBuilder<?> request;

        Load(RequestBuilder<?> request) {
            this.request = request;
        }

        public void v(ImageView imageView) {
            request.into(imageView);
        }
    }
}
