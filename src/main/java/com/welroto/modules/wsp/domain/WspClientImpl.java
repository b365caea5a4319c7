/*
 * Turns calls on annotated interfaces into request observables. createApi returns a proxy whose
 * calls reach invokeRequest, which builds a WspMessageDomain from the method's GET url and its
 * Path, Query and Command parameters, tags it with a new UUID, and sends it when the result is
 * subscribed. The first reply carrying that id is parsed by Gson into the method's return type
 * argument, checked for RequiredField values, and ends the request; with no reply it ends after
 * timeoutSeconds. Both subjects are shared by all requests and read through fields that the reset
 * methods replace.
 */
package com.welroto.modules.wsp.domain;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welroto.NabiApplication;
import com.welroto.controller.service.WSService;
import com.welroto.modules.core.modules.wsp.WspClient;
import com.welroto.modules.core.modules.wsp.WspClientFeatureApi;
import com.welroto.modules.core.modules.wsp.WspCommand;
import com.welroto.modules.utils.WspUtils;
import com.welroto.modules.utils.converters.Gsons;
import com.welroto.modules.wsp.annotations.Command;
import com.welroto.modules.wsp.annotations.GET;
import com.welroto.modules.wsp.annotations.Path;
import com.welroto.modules.wsp.annotations.Query;
import com.welroto.modules.wsp.utils.WspParser;
import com.welroto.netcore.ws.WSPSender;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Sends WSP messages through {@link WSService} and dispatches received messages:
 * messages that contain a command go to the command stream, all others are matched
 * to the pending requests by their message id.
 */
public class WspClientImpl implements WspClient, WspClientFeatureApi {

    private final Context context;
    private static WspClientImpl instance;

    /**
     * A PublishSubject delivers only to current subscribers, so a reply that arrives before a
     * request has subscribed is not seen by that request.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private PublishSubject<String> messageSubject = PublishSubject.create();
    /**
     * BehaviorSubject replays the latest command to each new subscriber, so a late subscriber
     * still gets the last command received.
     */
    private BehaviorSubject<String> commandSubject = BehaviorSubject.create();
    /**
     * Read when a request is built, so a change from setTimeoutConnection applies only to later
     * requests.
     */
    private long timeoutSeconds = 20;

    private Gson gson = Gsons.createGson();

    public WspClientImpl(Context context) {
        this.context = context;
        instance = this;
    }

    /**
     * @return the most recently created instance, or null if none was created yet.
     */
    @Deprecated
    public static WspClientImpl getWspClientFeatureApi() {
        return instance;
    }

    @Override
    public Observable<WspCommand> getCommandSubscription() {
        // Each command is parsed into a WspCommand; JSON that Gson cannot parse ends that
        // subscriber's stream with an error.
        return commandSubject.map(this::parseCommand);
    }

    private WspCommand parseCommand(String json) {
        return gson.fromJson(json, WspCommand.class);
    }

    /**
     * Null or empty text is dropped; text that is not a JSON object, or has no cmd key, goes to
     * the reply stream.
     */
    public void receiveMessage(String text) {

        if (!TextUtils.isEmpty(text)) {
            if (WspParser.containWspCommand(text)) {
                commandSubject.onNext(text);
            } else {
                messageSubject.onNext(text);
            }
        }
    }

    public void setTimeoutConnection(long timeout) {
        this.timeoutSeconds = timeout;
    }

    private Observable<String> getMessageSubject() {
        return messageSubject;
    }

    /**
     * Nothing is sent until subscription; doOnSubscribe sends the message, so each new
     * subscription sends it again.
     */
    public Observable<String> sendMessage(final WspMessageDomain domain) {
        final String messageId = domain.getMessageId();
        Timber.v(Uri.parse(domain.getUrl()).getPath());

        // The filter keeps only replies whose request id equals this message id, so concurrent
        // requests sharing the subject each get their own reply; a null id never matches.
        return getMessageSubject()
                .doOnError(this::resetMessageSubject)
                .doOnSubscribe(d -> onMessageSubscribed(domain, d))
                .filter(accept -> matchesMessageId(messageId, accept));
    }

    private void resetMessageSubject(Throwable throwable) {
        messageSubject = PublishSubject.create();
    }

    private void onMessageSubscribed(WspMessageDomain domain, Disposable d) {
        // Sends the message through the service
        sendViaService(domain);
    }

    private static boolean matchesMessageId(String messageId, String response) {
        String requestId = WspUtils.getWspRequest(response);
        return requestId != null && requestId.equals(messageId);
    }

    /**
     * A single WspMessageDomain argument is returned as is; otherwise the url is built from GET.
     * Example: GET "a/{id}" with Path("id") = 5 and Query("q") = "x" gives "a/5?q=x".
     */
    private WspMessageDomain buildDomain(Method method, Object[] args) throws Exception {

        if (args != null && args.length == 1 && args[0] instanceof WspMessageDomain) {
            // A prebuilt message domain is passed as the only argument
            return (WspMessageDomain) args[0];
        }

        WspMessageDomain domain;

        GET getAnnotation = method.getAnnotation(GET.class);
        // A checked exception the interface method does not declare reaches the caller wrapped in
        // UndeclaredThrowableException by the proxy.
        if (getAnnotation == null) {
            throw new Exception("Not defined url path");
        }
        String url = getAnnotation.value();
        String cmdName = null;

        Uri.Builder builder = new Uri.Builder();

        // LinkedHashMap keeps query parameters in parameter order; a repeated name keeps its first
        // position but takes the later value.
        Map<String, String> params = new LinkedHashMap<>();
        if (args != null) {
            Annotation[][] annotation = method.getParameterAnnotations();

            for (int index = 0, size = args.length; index < size; index++) {
                Object argument = args[index];

                for (Annotation a : annotation[index]) {
                    if (a instanceof Query) {
                        Query query = (Query) a;
                        Timber.v("queryAnnotation = " + query.value());
                        if (argument != null) {
                            params.put(query.value(), String.valueOf(argument));
                        }
                    } else if (a instanceof Path) {
                        Path path = (Path) a;
                        Timber.v("pathAnnotation = " + path.value());
                        // Every occurrence of the placeholder is replaced; a null argument inserts
                        // the text "null".
                        url = url.replace("{" + path.value() + "}", String.valueOf(argument));
                    } else if (a instanceof Command) {
                        Command command = (Command) a;
                        cmdName = String.valueOf(argument);
                    }
                }
            }
        }

        // Query parameters are appended, and encoded by Uri.Builder, only after all placeholders
        // are replaced.
        builder = Uri.parse(url).buildUpon();

        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        Timber.v(url);
        domain = new WspMessageDomain(builder.toString(), null, null, cmdName);

        return domain;
    }

    /**
     * Returns the first type argument, e.g. Foo for Observable<Foo>; a return type without type
     * arguments throws ClassCastException at the cast.
     */
    private Type getResponseType(Method method) {
        Type methodResultType = method.getGenericReturnType();
        Type result = null;

        if (methodResultType instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) methodResultType;
            Type[] actualTypeArguments = parameterizedType.getActualTypeArguments();
        }
        result = ((ParameterizedType) methodResultType).getActualTypeArguments()[0];

        return result;
    }

    private void inspectApi(Class<?> service) {
        Method[] methods = service.getDeclaredMethods();
        if (methods.length > 0) {
            Method method = methods[0];
            return;
        } else {
            return;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T createApi(Class<T> service) {
        inspectApi(service);
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new ApiProxyListener());
    }

    public class ApiProxyListener implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
            // Object methods run on the handler itself; every other method becomes a request.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            return invokeRequest(method, args);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> Observable<T> invokeRequest(Method method, Object[] args) throws Exception {
        // This method name reads the command subject instead of sending; each command, latest
        // first, is parsed into the method's type argument.
        if (method.getName().equals("getCommandSubscription")) {
            return commandSubject
                    .doOnError(this::resetCommandSubject)
                    .map(str -> (T) parseResponse(method, str));
        } else {
            WspMessageDomain domain = buildDomain(method, args);
            // A new id per call replaces any id on a prebuilt domain and links the reply filter
            // and the cleanup calls to this request.
            String domainId = UUID.randomUUID().toString();
            domain.setMessageId(domainId);
            // A reply that fails parsing ends the request with WspException instead of waiting for
            // another. With no reply within timeoutSeconds, a TimeoutException is raised on the
            // main thread. On dispose both doOnDispose and doFinally fire, so the pending message
            // is removed twice for the same id.
            return sendMessage(domain)
                    .map(str -> (T) parseAndValidate(method, str))
                    .timeout(timeoutSeconds, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .firstElement()
                    .toSingle()
                    .toObservable()
                    .doOnDispose(() -> cancelRequest(domainId))
                    .doFinally(() -> finishRequest(domainId))
                    .doOnError(throwable -> handleRequestError(domainId, throwable));
        }
    }

    private void resetCommandSubject(Throwable throwable) {
        commandSubject = BehaviorSubject.create();
    }

    private Object parseResponse(Method method, String str) {
        return gson.fromJson(str, getResponseType(method));
    }

    /**
     * Only fields declared on the result's own class are checked; primitive fields are boxed by
     * field.get and so always pass. A null result, from empty text or JSON null, fails at getClass
     * and also becomes WspException.
     */
    private Object parseAndValidate(Method method, String str) throws WspException {
        try {
            Object result = gson.fromJson(str, getResponseType(method));

            Class<?> aClass = result.getClass();
            Field[] declaredFields = aClass.getDeclaredFields();

            for (Field field : declaredFields) {
                Annotation[] annotations = field.getAnnotations();
                for (Annotation annotation : annotations) {
                    if (annotation instanceof Gsons.RequiredField) {
                        field.setAccessible(true);
                        Object obj = field.get(result);

                        if (obj == null) {
                            throw new JsonParseException("Field " + field.getName() + " was not initialized.");
                        }
                    }
                }
            }

            return result;
        } catch (Exception e) {
            Timber.e(e);
            // The cause is only logged; the thrown exception carries the raw reply text.
            throw new WspException(new WspErrorDomain(str));
        }
    }

    private void cancelRequest(String domainId) {
        sendRawMessage(domainId);
    }

    private void finishRequest(String domainId) {
        sendRawMessage(domainId);
    }

    private void handleRequestError(String domainId, Throwable error) {
        Timber.e(error);
        sendRawMessage(domainId);
    }

    /**
     * The message goes to WSService as an intent extra under this action, started through the
     * application.
     */
    private void sendViaService(WspMessageDomain msg) {
        Intent intent = new Intent(context, WSService.class);
        intent.setAction("com.welroto.client.ACTION_WSP_SEND_MESSAGE")
                .putExtra("com.welroto.client.EXTRA_WSP_SEND_MESSAGE", msg);
        NabiApplication.getInstance().startServiceIntent(intent);
    }

    // Removes the pending message with the given id from the existing sender, if any
    private void sendRawMessage(String str) {
        WSPSender sender = WSPSender.getExistingInstance(context);
        if (sender != null) {
            sender.removeDomainMessage(str);
        }
    }
}
