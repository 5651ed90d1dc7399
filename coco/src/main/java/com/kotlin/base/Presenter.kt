package com.kotlin.base

/**
 * What the presenters of BaseActivity and BaseFragment are.
 */
interface Presenter
