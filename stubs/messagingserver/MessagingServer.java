// A stand-in for the app's messaging server, which can't be had. It does the real work in memory:
// it checks every request's signature, stores and hands out messages and files, keeps groups,
// blocks and device tokens, and answers with the app's own response classes.
package messagingserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import mobi.renlebex.messenger.model.CommonResponseParams;
import mobi.renlebex.messenger.model.CommonRestParams;
import mobi.renlebex.messenger.model.Contact;
import mobi.renlebex.messenger.model.ContactListResponse;
import mobi.renlebex.messenger.model.GetGroupRequest;
import mobi.renlebex.messenger.model.GetMessagesRequest;
import mobi.renlebex.messenger.model.HttpResponse;
import mobi.renlebex.messenger.model.Message;
import mobi.renlebex.messenger.model.MessageResponse;
import mobi.renlebex.messenger.model.RequestStatus;
import mobi.renlebex.messenger.model.UpdateGroupMemberRequest;
import mobi.renlebex.messenger.model.UpdateMessageRequest;
import mobi.renlebex.messenger.model.UpdateUserRequest;
import mobi.renlebex.messenger.model.User;
import mobi.renlebex.messenger.model.UserResponse;
import mobi.renlebex.messenger.util.Signature;

public class MessagingServer {

	public static final String DEFAULT_USERS_FILE = "stubs/messagingserver/users.properties";
	private static final int READ = 3;

	private record Group(String admin, Set<String> members) {
	}

	private record StoredFile(byte[] bytes, String contentType) {
	}

	private final Gson gson = new Gson();
	private final HttpServer server;
	private final ExecutorService pool = Executors.newFixedThreadPool(4);
	private final String baseUrl;

	// All of the state below is guarded by this object's lock.
	private final Map<String, String> secrets = new HashMap<>();
	private final Map<String, Group> groups = new HashMap<>();
	private final Map<String, Set<String>> blocks = new HashMap<>();
	private final Map<String, String> deviceTokens = new HashMap<>();
	private final List<Message> messages = new ArrayList<>();
	private final Map<String, StoredFile> files = new HashMap<>();

	private MessagingServer(int port, Path usersFile) throws IOException {
		Properties users = new Properties();
		try (InputStream in = Files.newInputStream(usersFile)) {
			users.load(in);
		}
		for (String name : users.stringPropertyNames()) {
			secrets.put(name, users.getProperty(name));
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(pool);
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public static MessagingServer start(int port) throws IOException {
		return start(port, Path.of(DEFAULT_USERS_FILE));
	}

	public static MessagingServer start(int port, Path usersFile) throws IOException {
		MessagingServer messagingServer = new MessagingServer(port, usersFile);
		messagingServer.server.start();
		return messagingServer;
	}

	public String getBaseUrl() {
		return baseUrl;
	}

	public synchronized String getDeviceToken(String userName) {
		return deviceTokens.get(userName);
	}

	public void stop() {
		server.stop(0);
		pool.shutdown();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		Path usersFile = Path.of(args.length > 1 ? args[1] : DEFAULT_USERS_FILE);
		System.out.println(start(port, usersFile).getBaseUrl());
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			byte[] body = exchange.getRequestBody().readAllBytes();
			if (exchange.getRequestMethod().equals("GET") && path.startsWith("/files/")) {
				StoredFile file = file(path.substring("/files/".length()));
				if (file == null) {
					exchange.sendResponseHeaders(404, -1);
				} else {
					exchange.getResponseHeaders().set("Content-Type", file.contentType());
					send(exchange, file.bytes());
				}
				return;
			}
			String json = exchange.getRequestMethod().equals("POST")
					? answer(path, exchange.getRequestHeaders().getFirst("Content-Type"), body) : null;
			if (json == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				send(exchange, json.getBytes(StandardCharsets.UTF_8));
			}
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private synchronized StoredFile file(String name) {
		return files.get(name);
	}

	/**
	 * Answers one API request as JSON, or null for an unknown path.
	 */
	private synchronized String answer(String path, String contentType, byte[] body) {
		String json = new String(body, StandardCharsets.UTF_8);
		CommonResponseParams response;
		try {
			response = switch (path) {
			case "/api/messages-get" -> getMessages(parse(json, GetMessagesRequest.class));
			case "/api/message-text" -> status(sendMessage(parse(json, Message.class), null));
			case "/api/message-file" -> status(sendFile(contentType, body));
			case "/api/message-update-status" -> status(updateStatus(parse(json, UpdateMessageRequest.class)));
			case "/api/contacts/get" -> getContacts(parse(json, Contact.class));
			case "/api/contacts/block-unblock" -> status(blockUnblock(parse(json, Contact.class)));
			case "/api/group/create" -> status(createGroup(parse(json, User.class)));
			case "/api/group/get" -> getGroup(parse(json, GetGroupRequest.class));
			case "/api/group/delete" -> status(deleteGroup(parse(json, GetGroupRequest.class)));
			case "/api/group/update-member" -> status(updateMember(parse(json, UpdateGroupMemberRequest.class)));
			case "/api/update-user/device-token" -> status(updateDeviceToken(parse(json, UpdateUserRequest.class)));
			default -> null;
			};
		} catch (JsonParseException e) {
			response = status(RequestStatus.FAILED);
		}
		return response == null ? null : gson.toJson(response);
	}

	private <T> T parse(String json, Class<T> type) {
		T request = gson.fromJson(json, type);
		if (request == null) {
			throw new JsonParseException("empty body");
		}
		return request;
	}

	private static HttpResponse status(RequestStatus status) {
		HttpResponse response = new HttpResponse();
		response.setRequestStatus(status);
		return response;
	}

	private boolean signed(CommonRestParams request, String signer) {
		String secret = signer == null ? null : secrets.get(signer);
		return secret != null && Signature.sig(request.getSignatureParameters(), secret).equals(request.getSignature());
	}

	private boolean hasBlocked(String owner, String contactId) {
		return blocks.getOrDefault(owner, Set.of()).contains(contactId);
	}

	private CommonResponseParams getMessages(GetMessagesRequest request) {
		if (!signed(request, request.getUserName())) {
			return status(RequestStatus.FAILED);
		}
		List<Message> found = new ArrayList<>();
		for (Message message : messages) {
			if (request.getUserName().equals(message.getForUserName())
					&& Objects.equals(request.getFromUserName(), message.getFromUserName()) && message.getStatus() != READ) {
				found.add(message);
			}
		}
		MessageResponse response = new MessageResponse();
		response.setRequestStatus(RequestStatus.OK);
		response.setMessages(found);
		return response;
	}

	/**
	 * Stores a message for its recipient, or a copy for every other member of its group. A file,
	 * when given, is kept only once the message is accepted.
	 */
	private RequestStatus sendMessage(Message message, StoredFile file) {
		String sender = message.getFromUserName();
		if (!signed(message, sender)) {
			return RequestStatus.FAILED;
		}
		List<String> recipients = new ArrayList<>();
		if (message.isForGroup()) {
			Group group = groups.get(message.getForUserName());
			if (group == null) {
				return RequestStatus.USER_NOT_FOUND;
			}
			if (!group.members().contains(sender)) {
				return RequestStatus.FAILED;
			}
			for (String member : group.members()) {
				if (!member.equals(sender) && !hasBlocked(member, sender) && !hasBlocked(member, message.getForUserName())) {
					recipients.add(member);
				}
			}
		} else {
			if (!secrets.containsKey(message.getForUserName())) {
				return RequestStatus.USER_NOT_FOUND;
			}
			if (hasBlocked(message.getForUserName(), sender)) {
				return RequestStatus.USER_BLOCKED;
			}
			recipients.add(message.getForUserName());
		}
		if (message.getMessageId() == null) {
			message.setMessageId(UUID.randomUUID().toString());
		}
		if (file != null) {
			String name = UUID.randomUUID().toString();
			files.put(name, file);
			message.setFileUrl(baseUrl + "/files/" + name);
		}
		for (String recipient : recipients) {
			Message copy = gson.fromJson(gson.toJson(message), Message.class);
			if (message.isForGroup()) {
				copy.setFromUserName(message.getForUserName());
				copy.setActualSender(sender);
				copy.setForUserName(recipient);
			}
			messages.add(copy);
		}
		return RequestStatus.OK;
	}

	private RequestStatus sendFile(String contentType, byte[] body) {
		Map<String, byte[]> parts = parseMultipart(contentType, body);
		if (!parts.containsKey("file") || !parts.containsKey("message")) {
			return RequestStatus.FAILED;
		}
		Message message = parse(new String(parts.get("message"), StandardCharsets.UTF_8), Message.class);
		String fileType = message.getFileContentType() != null ? message.getFileContentType() : "image/jpeg";
		return sendMessage(message, new StoredFile(parts.get("file"), fileType));
	}

	/**
	 * Splits a multipart/form-data body into its parts by name. Bytes are mapped one to one to
	 * ISO-8859-1 characters, so binary parts come back unchanged.
	 */
	private static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
		Map<String, byte[]> parts = new HashMap<>();
		Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType == null ? "" : contentType);
		if (!boundary.find()) {
			return parts;
		}
		String text = new String(body, StandardCharsets.ISO_8859_1);
		Pattern namePattern = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
		for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
			int headersEnd = part.indexOf("\r\n\r\n");
			if (part.startsWith("--") || headersEnd < 0) {
				continue;
			}
			Matcher name = namePattern.matcher(part.substring(0, headersEnd));
			if (name.find()) {
				String content = part.substring(headersEnd + 4);
				if (content.endsWith("\r\n")) {
					content = content.substring(0, content.length() - 2);
				}
				parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
			}
		}
		return parts;
	}

	private RequestStatus updateStatus(UpdateMessageRequest request) {
		if (!signed(request, request.getForUserName())) {
			return RequestStatus.FAILED;
		}
		for (Message message : messages) {
			if (request.getForUserName().equals(message.getForUserName())
					&& Objects.equals(request.getFromUserName(), message.getFromUserName())) {
				message.setStatus(request.getStatus());
			}
		}
		return RequestStatus.OK;
	}

	private CommonResponseParams getContacts(Contact request) {
		String owner = request.getUserName();
		if (!signed(request, owner)) {
			return status(RequestStatus.FAILED);
		}
		List<Contact> contacts = new ArrayList<>();
		for (String user : new TreeMap<>(secrets).keySet()) {
			if (!user.equals(owner)) {
				contacts.add(contact(owner, user, 1, false));
			}
		}
		for (Map.Entry<String, Group> group : new TreeMap<>(groups).entrySet()) {
			if (group.getValue().members().contains(owner)) {
				contacts.add(contact(owner, group.getKey(), 2, group.getValue().admin().equals(owner)));
			}
		}
		ContactListResponse response = new ContactListResponse();
		response.setRequestStatus(RequestStatus.OK);
		response.setContacts(contacts);
		return response;
	}

	private Contact contact(String owner, String contactId, int type, boolean groupAdmin) {
		Contact contact = new Contact();
		contact.setUserName(owner);
		contact.setContactId(contactId);
		contact.setType(type);
		contact.setGroupAdmin(groupAdmin);
		contact.setBlocked(hasBlocked(owner, contactId));
		return contact;
	}

	private RequestStatus blockUnblock(Contact request) {
		if (!signed(request, request.getUserName())) {
			return RequestStatus.FAILED;
		}
		String contactId = request.getContactId();
		if (!secrets.containsKey(contactId) && !groups.containsKey(contactId)) {
			return RequestStatus.USER_NOT_FOUND;
		}
		Set<String> blocked = blocks.computeIfAbsent(request.getUserName(), owner -> new LinkedHashSet<>());
		if (request.isBlocked()) {
			blocked.add(contactId);
		} else {
			blocked.remove(contactId);
		}
		return RequestStatus.OK;
	}

	private RequestStatus createGroup(User request) {
		String name = request.getUserName();
		if (!signed(request, request.getAdmin()) || name == null) {
			return RequestStatus.FAILED;
		}
		if (secrets.containsKey(name) || groups.containsKey(name)) {
			return RequestStatus.USER_ALREADY_EXISTS;
		}
		Group group = new Group(request.getAdmin(), new LinkedHashSet<>());
		group.members().add(request.getAdmin());
		groups.put(name, group);
		return RequestStatus.OK;
	}

	private CommonResponseParams getGroup(GetGroupRequest request) {
		Group group = groups.get(request.getGroupUserName());
		if (!signed(request, request.getUserName()) || group == null || !group.members().contains(request.getUserName())) {
			return status(RequestStatus.FAILED);
		}
		UserResponse response = new UserResponse();
		response.setRequestStatus(RequestStatus.OK);
		response.setUserNames(new ArrayList<>(group.members()));
		return response;
	}

	private RequestStatus deleteGroup(GetGroupRequest request) {
		String name = request.getGroupUserName();
		Group group = groups.get(name);
		if (!signed(request, request.getUserName()) || group == null || !group.admin().equals(request.getUserName())) {
			return RequestStatus.FAILED;
		}
		groups.remove(name);
		messages.removeIf(message -> name.equals(message.getFromUserName()));
		blocks.values().forEach(blocked -> blocked.remove(name));
		return RequestStatus.OK;
	}

	private RequestStatus updateMember(UpdateGroupMemberRequest request) {
		Group group = groups.get(request.getGroupUserName());
		if (group == null || !signed(request, group.admin())) {
			return RequestStatus.FAILED;
		}
		String user = request.getUserToAddRemove();
		if (!request.isAdd()) {
			// The admin signs for the group, so it stays a member.
			if (group.admin().equals(user)) {
				return RequestStatus.FAILED;
			}
			group.members().remove(user);
		} else if (!secrets.containsKey(user)) {
			return RequestStatus.USER_NOT_FOUND;
		} else {
			group.members().add(user);
		}
		return RequestStatus.OK;
	}

	private RequestStatus updateDeviceToken(UpdateUserRequest request) {
		if (!signed(request, request.getUserName())) {
			return RequestStatus.FAILED;
		}
		if (request.getDeviceToken() == null) {
			deviceTokens.remove(request.getUserName());
		} else {
			deviceTokens.put(request.getUserName(), request.getDeviceToken());
		}
		return RequestStatus.OK;
	}
}
