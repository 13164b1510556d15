/*
 * Immutable holder of an HTTP status code and a body string; getCode returns the status.
 */
package network;

public final class HttpResponse {
    private final String body;
    private final int status;

    public HttpResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }

    public String getBody() {
        return this.body;
    }

    public int getCode() {
        return this.status;
    }
}
