package com.kotlin.base

/**
 * What the models that BasePresenter holds are.
 */
interface Model
