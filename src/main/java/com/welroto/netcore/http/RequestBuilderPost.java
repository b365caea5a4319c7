package com.welroto.netcore.http;

import android.util.Log;

import com.welroto.model.entity.ClientEntity;
import com.welroto.model.entity.UserEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import e.ab;
import e.v;
import e.w;

import java.io.File;

public class RequestBuilderPost extends RequestBuilder
{

	public RequestBuilderPost(RequestBuilderInterface callback, boolean isRegular, RequestTypes requestType)
	{
		super(callback);

		url = getServerUrl() +
		      "customer" +
		      getUpdatePath(isRegular);

		requestSender = new RequestSender(url, requestType);
		requestSender.addObserver(this);
	}

	public void uploadAvatar(File avatarFile, ClientEntity entity)
	{
		w.a_2 multipartBuilder = buildCustomerFormData(entity, true);
		if (avatarFile != null && avatarFile.exists())
		{
			multipartBuilder = addImagePart(avatarFile, "recent.avatar", multipartBuilder);
		}

		multipartBuilder.a("customer.token", SharedPreferencesWork.getInstance().getUserToken());
		multipartBuilder.a("recent.hide_phone", entity.isHidePhone() ? "1" : "false");

		w requestBody = multipartBuilder.a();
		requestSender.startRequestWithBody(requestBody);
	}

	private w.a_2 buildCustomerFormData(UserEntity entity, boolean isRegular)
	{
		w.a_2 multipartBuilder = new w.a_2().a(w.e_3);

		String regTag = isRegular ? "recent" : "customer";

		multipartBuilder.a(regTag + ".name", entity.getName());
		multipartBuilder.a(regTag + ".surname", entity.getSurname() != null ? entity.getSurname() : "");
		multipartBuilder.a(regTag + ".email", entity.getEmail() != null ? entity.getEmail() : "");

		return multipartBuilder;
	}

	private w.a_2 addImagePart(File file, String descriptor, w.a_2 multipartBuilder)
	{
		Log.v("imageUpload", file + " " + (file != null && file.exists()));
		if (file != null && file.exists())
		{
			multipartBuilder.a(descriptor, file.getName(),
			                   ab.a(v.a("image"), file));
		}

		return multipartBuilder;
	}

	/**
	 * Returns the update path; the regular one when isRegular is set.
	 */
	protected String getUpdatePath(boolean isRegular)
	{
		String path;
		if (isRegular)
		{
			path = "/register/update/regular/index.pl?";
		}
		else
		{
			path = "/register/update/index.pl?";
		}

		return path;
	}
}
