package okhttp3;

/** An upload part (an OkHttp RequestBody) under its optimised name; FileUploader holds them. */
public abstract class i0_2 extends RequestBody {
}
