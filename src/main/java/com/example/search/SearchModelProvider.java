package com.example.search;

import com.example.search.model.SearchModel;

import java.util.ArrayList;

/** Gives the search module the search entries that the host app keeps. */
public interface SearchModelProvider {
    ArrayList<SearchModel> getSearchModels();
}
