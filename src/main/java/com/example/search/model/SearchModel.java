package com.example.search.model;

/** One entry of the search module's list. */
public class SearchModel {
}
