/*
 * Three stages of a data fetch: failed, in progress or succeeded.
 */
package rt.graphql;

public enum FetchState {
    FETCH_FAILED,
    FETCHING,
    FETCH_SUCCESSFUL
}
