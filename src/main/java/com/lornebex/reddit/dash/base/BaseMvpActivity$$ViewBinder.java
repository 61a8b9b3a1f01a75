package com.lornebex.reddit.dash.base;

// Butter Knife binder for BaseMvpActivity: it binds only what BaseActivity declares.
public class BaseMvpActivity$$ViewBinder<T extends com.lornebex.reddit.dash.base.BaseMvpActivity> extends BaseActivity$$ViewBinder<T> {
}
