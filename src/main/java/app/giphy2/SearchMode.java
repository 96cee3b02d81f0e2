/*
 * Three search modes: browsing, focus on the search input, and results shown.
 */
package app.giphy2;

public enum SearchMode {
    browse,
    searchFocus,
    searchResults
}
