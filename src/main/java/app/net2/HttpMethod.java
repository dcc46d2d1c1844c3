/*
 * The two HTTP request methods modelled here: GET and POST.
 */
package app.net2;

public enum HttpMethod {
    Get,
    Post
}
