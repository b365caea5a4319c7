/*
 * Runs one HTTP call on an AsyncTask and reports its start, success and failure to registered
 * observers. A sender is created with a URL and a type, and one of the start methods runs it; the
 * running flag turns later starts into no-ops until a response arrives or the request is
 * cancelled. The type picks the background work: image types download a bitmap and save it under a
 * fixed file name, a set of update types POST the body with a timeout, and all others do a plain
 * fetch. Observers read the public response, errorCode and type from the sender they are handed.
 */
package com.welroto.netcore.http;

import android.database.Observable;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.welroto.controller.parser.ParserJson;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.persistence.StorageWork;
import com.welroto.util.NetUtils;

import okhttp3.RequestBody;

public class RequestSender
{
	String url;

	/**
	 * Set only when a success with a JSON answer is reported, so after a failure it still holds an
	 * earlier value or null.
	 */
	public          String       response;
	public          int          errorCode;
	public          RequestTypes type;
	/**
	 * A single flag, not a count: after one removeObserver call, later removals do nothing until
	 * addObserver runs again.
	 */
	private         boolean      observed;
	private         boolean      running;
	private final GettingListObserved observers = new GettingListObserved();
	private       RouteJsonAsyncTask  task;

	public RequestSender(String url,
	                     RequestTypes type)
	{
		this.url = url;
		this.type = type;
	}

	public void startRequest()
	{
		if (running) return;

		// Observers hear about the start even when offline; in that case the failure follows right
		// away, on the same call.
		observers.notifyStarted();

		running = true;

		task = new RouteJsonAsyncTask(url);
		if (NetUtils.isNetworkAvailable())
		{
			task.execute();
		}
		else
		{
			onNoInternet();
		}
	}

	public void startRequestWithBody(RequestBody body)
	{
		if (running)
		{
			return;
		}

		observers.notifyStarted();
		running = true;

		task = new RouteJsonAsyncTask(url, body);

		if (NetUtils.isNetworkAvailable())
		{
			task.execute();
		}
		else
		{
			onNoInternet();
		}
	}

	/**
	 * Reports failure synchronously with errorCode 0, the same code used for an
	 * "inetErrorException" answer.
	 */
	private void onNoInternet()
	{
		running = false;
		errorCode = 0;
		observers.notifyFailed();

		Log.v("ERROR", "NO INET CONNECTION");
	}

	public void startRequestAgain()
	{
		if (running) return;

		observers.notifyStarted();

		running = true;

		task = new RouteJsonAsyncTask(url);
		if (NetUtils.isNetworkAvailable())
		{
			task.execute();
		}
		else
		{
			onNoInternet();
		}
	}

	/**
	 * cancel(true) stops the AsyncTask so onPostExecute never runs and no outcome is reported;
	 * clearing running lets the sender be started again.
	 */
	public void cancelRequest()
	{
		if (running)
		{
			if (task != null)
			{
				task.cancel(true);
			}
			running = false;
		}
	}

	public void addObserver(Observer observer)
	{
		observers.registerObserver(observer);
		observed = true;

		// An observer that joins while a request is running gets onRequestStarted at once, so it
		// does not miss the start.
		if (running)
		{
			observer.onRequestStarted(this);
		}
	}

	public void removeObserver(Observer observer)
	{
		if (observed)
		{
			observed = false;
			observers.unregisterObserver(observer);
		}
	}

	public interface Observer
	{
		void onRequestStarted(RequestSender sender);

		void onRequestSucceeded(RequestSender sender);

		void onRequestFailed(RequestSender sender);
	}

	private class GettingListObserved extends Observable<Observer>
	{
		public void notifyStarted()
		{
			// Iterates over a copy because observers such as RequestBuilder remove themselves
			// inside the callback, which would otherwise break the loop with
			// ConcurrentModificationException.
			for (Observer obs : new java.util.ArrayList<>(mObservers))
			{
				obs.onRequestStarted(RequestSender.this);
			}
		}

		public void notifySucceeded()
		{
			for (Observer obs : new java.util.ArrayList<>(mObservers))
			{
				obs.onRequestSucceeded(RequestSender.this);
			}
		}

		public void notifyFailed()
		{
			for (Observer obs : new java.util.ArrayList<>(mObservers))
			{
				obs.onRequestFailed(RequestSender.this);
			}
		}
	}

	private class RouteJsonAsyncTask extends AsyncTask<Void, Void, String>
	{
		protected String url;
		RequestBody body;

		RouteJsonAsyncTask(String url)
		{
			this.url = url;
		}

		RouteJsonAsyncTask(String url, RequestBody body)
		{
			this.url = url;
			this.body = body;
		}

		protected String doInBackground(Void... params)
		{
			String outData = null;

			if (type == RequestTypes.GET_IMAGE_FILE ||
			    type == RequestTypes.GET_IMAGE_LICENSE ||
			    type == RequestTypes.GET_IMAGE_TAXI_LICENSE ||
			    type == RequestTypes.GET_IMAGE_CAR_PHOTO)
			{
				// outData stays null for image types; a failed download saves nothing but is still
				// reported as success in onResponseReceived.
				Bitmap b = HttpConnection.downloadBitmap(url);

				if (b != null)
				{
					if (type == RequestTypes.GET_IMAGE_FILE)
					{
						StorageWork.saveBitmap(b, "profileIglow.jpg", false);
					}
					else if (type == RequestTypes.GET_IMAGE_LICENSE)
					{
						StorageWork.saveBitmap(b, "licenceIglow.jpg", false);
					}
					else if (type == RequestTypes.GET_IMAGE_TAXI_LICENSE)
					{
						StorageWork.saveBitmap(b, "licenceTaxiIglow.jpg", false);
					}
					else if (type == RequestTypes.GET_IMAGE_CAR_PHOTO)
					{
						StorageWork.saveBitmap(b, "carPhoto.jpg", false);
					}
				}
			}
			else if (type == RequestTypes.SEND_TYPE_UPDATE_TARIFF ||
			         type == RequestTypes.SEND_TYPE_UPDATE_DATA ||
			         type == RequestTypes.SEND_TYPE_REGISTRATION ||
			         type == RequestTypes.UPDATE_WANT_PAYMENT ||
			         type == RequestTypes.UPDATE_WANT_DESIGNATED ||
			         type == RequestTypes.CLOSE_REQUEST_WITH_SIGN ||
			         type == RequestTypes.SEND_SHARE_MANY_LINK)
			{
				// The timeout is 30 seconds for SEND_TYPE_UPDATE_TARIFF and 500 seconds for the
				// other listed types.
				outData = fetchWithTimeout(type == RequestTypes.SEND_TYPE_UPDATE_TARIFF ? 30 : 500);
			}
			else
			{
				outData = HttpConnection.fetchUrl(url, HttpConnection.shouldUseTrustedConnection());
			}

			return outData;
		}

		@Override
		protected void onPostExecute(String response)
		{
			onResponseReceived(response);
		}

		protected void onResponseReceived(String response)
		{
			// Runs on the main thread through onPostExecute; running is cleared before observers
			// are told, so a callback can start this sender again.
			running = false;

			ParserJsonIglow parserJsonIglow = new ParserJsonIglow();

			if (type != RequestTypes.GET_IMAGE_FILE &&
			    type != RequestTypes.GET_IMAGE_LICENSE &&
			    type != RequestTypes.GET_IMAGE_TAXI_LICENSE &&
			    type != RequestTypes.GET_IMAGE_CAR_PHOTO)
			{
				Log.v("send wtf", type.toString() + " " + response);
			}

			// Only a non-empty answer that is valid JSON counts as success for non-image types.
			if (response != null &&
			    !response.isEmpty() &&
			    ParserJson.isValidJson(response))
			{
				RequestSender.this.response = response;

				Log.v("send ok", "ok");
				observers.notifySucceeded();
			}
			else
			{
				if (type != RequestTypes.GET_IMAGE_FILE &&
				    type != RequestTypes.GET_IMAGE_LICENSE &&
				    type != RequestTypes.GET_IMAGE_TAXI_LICENSE &&
				    type != RequestTypes.GET_IMAGE_CAR_PHOTO)
				{
					// The "inetErrorException" answer maps to 0, like having no network; null,
					// empty or other non-JSON answers map to 1.
					if ("inetErrorException".equals(response))
					{
						RequestSender.this.errorCode = 0;
					}
					else
					{
						RequestSender.this.errorCode = 1;
					}
					observers.notifyFailed();
				}
				else
				{
					Log.v("send ok", "ok");
					observers.notifySucceeded();
				}
			}
		}

		protected String fetchWithTimeout(long timeoutSeconds)
		{
			return HttpConnection.postRequest(url, body, timeoutSeconds);

		}
	}

}
