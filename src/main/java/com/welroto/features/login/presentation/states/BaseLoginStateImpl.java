/*
 * Gives every login step the shared state base behaviour, typed to the login view and owner.
 */
package com.welroto.features.login.presentation.states;

import com.welroto.features.login.presentation.LoginView;
import com.welroto.modules.base.states.BaseStateImpl;

public abstract class BaseLoginStateImpl extends BaseStateImpl<LoginView,LoginOwner> implements BaseLoginState {
}
