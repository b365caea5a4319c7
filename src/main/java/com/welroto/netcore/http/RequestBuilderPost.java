/*
 * Sends a customer profile update as a multipart form. The constructor fixes the URL to the
 * customer update path and creates one sender tagged with the caller's request type, and
 * uploadAvatar builds the form and starts that sender with it. The body only goes out when
 * RequestSender sends that type with postRequest, for example SEND_TYPE_UPDATE_DATA; for other
 * types the URL is fetched without it.
 */
package com.welroto.netcore.http;

import android.util.Log;

import com.welroto.model.entity.ClientEntity;
import com.welroto.model.entity.UserEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

public class RequestBuilderPost extends RequestBuilder
{

	public RequestBuilderPost(RequestBuilderInterface callback, boolean isRegular, RequestTypes requestType)
	{
		super(callback);

		// With isRegular set, the URL is the server base, then "customer", then
		// "/register/update/regular/index.pl?".
		url = getServerUrl() +
		      "customer" +
		      getUpdatePath(isRegular);

		// The sender is only created here; it starts in uploadAvatar, and a second upload while
		// the first is running is ignored by startRequestWithBody.
		requestSender = new RequestSender(url, requestType);
		requestSender.addObserver(this);
	}

	public void uploadAvatar(File avatarFile, ClientEntity entity)
	{
		// Passes true regardless of the constructor flag, so the name, surname and email fields
		// always use the "recent." prefix.
		MultipartBody.Builder multipartBuilder = buildCustomerFormData(entity, true);
		if (avatarFile != null && avatarFile.exists())
		{
			multipartBuilder = addImagePart(avatarFile, "recent.avatar", multipartBuilder);
		}

		multipartBuilder.addFormDataPart("customer.token", SharedPreferencesWork.getInstance().getUserToken());
		multipartBuilder.addFormDataPart("recent.hide_phone", entity.isHidePhone() ? "1" : "false");

		MultipartBody requestBody = multipartBuilder.build();
		requestSender.startRequestWithBody(requestBody);
	}

	/**
	 * A null surname or email is sent as an empty string, while the name is passed as it is.
	 */
	private MultipartBody.Builder buildCustomerFormData(UserEntity entity, boolean isRegular)
	{
		MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

		String regTag = isRegular ? "recent" : "customer";

		multipartBuilder.addFormDataPart(regTag + ".name", entity.getName());
		multipartBuilder.addFormDataPart(regTag + ".surname", entity.getSurname() != null ? entity.getSurname() : "");
		multipartBuilder.addFormDataPart(regTag + ".email", entity.getEmail() != null ? entity.getEmail() : "");

		return multipartBuilder;
	}

	private MultipartBody.Builder addImagePart(File file, String descriptor, MultipartBody.Builder multipartBuilder)
	{
		Log.v("imageUpload", file + " " + (file != null && file.exists()));
		if (file != null && file.exists())
		{
			// The part is typed with the media type "image" and keeps the file's own name.
			multipartBuilder.addFormDataPart(descriptor, file.getName(),
			                   RequestBody.create(MediaType.parse("image"), file));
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
