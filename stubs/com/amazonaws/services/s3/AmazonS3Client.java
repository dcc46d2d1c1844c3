// Stand-in for the AWS Android SDK (aws-android-sdk-s3 2.16.x), which no registry serves: only the members the telematics SDK calls.
package com.amazonaws.services.s3;

import com.amazonaws.AmazonClientException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicSessionCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.ObjectListing;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.PutObjectRequest;
import com.amazonaws.services.s3.model.PutObjectResult;
import com.amazonaws.services.s3.model.S3ObjectSummary;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Talks the S3 REST protocol (path-style: endpoint/bucket/key) to the configured endpoint, sending
 * the session token in x-amz-security-token. Requests are not SigV4-signed: the stand-in serves
 * the telematics upload and result-download endpoints it is pointed at (setEndpoint, or the system
 * property aws.s3.endpoint for clients that set none).
 */
public class AmazonS3Client {
    private static final Pattern CONTENTS = Pattern.compile("<Contents>(.*?)</Contents>", Pattern.DOTALL);
    private static final Pattern KEY = Pattern.compile("<Key>(.*?)</Key>", Pattern.DOTALL);
    private static final Pattern ETAG = Pattern.compile("<ETag>(.*?)</ETag>", Pattern.DOTALL);
    private static final Pattern TRUNCATED = Pattern.compile("<IsTruncated>(.*?)</IsTruncated>");
    private static final Pattern NEXT_MARKER = Pattern.compile("<NextMarker>(.*?)</NextMarker>", Pattern.DOTALL);

    private final BasicSessionCredentials credentials;
    private final ClientConfiguration configuration;
    // the aws.s3.endpoint setting points clients with no endpoint of their own at another S3 (a stand-in)
    private String endpoint = System.getProperty("aws.s3.endpoint", "https://s3.amazonaws.com");

    public AmazonS3Client(BasicSessionCredentials credentials) {
        this(credentials, new ClientConfiguration());
    }

    public AmazonS3Client(BasicSessionCredentials credentials, ClientConfiguration configuration) {
        this.credentials = credentials;
        this.configuration = configuration;
    }

    public void setEndpoint(String endpoint) {
        if (endpoint != null && !endpoint.isEmpty()) {
            this.endpoint = endpoint.contains("://") ? endpoint : "https://" + endpoint;
        }
    }

    public void setRegion(Region region) {
        if (region != null && "https://s3.amazonaws.com".equals(endpoint)) {
            endpoint = region.getS3Endpoint();
        }
    }

    private HttpURLConnection open(String method, String path) throws IOException {
        String base = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(configuration.getConnectionTimeout());
        c.setReadTimeout(configuration.getSocketTimeout());
        if (credentials != null && credentials.getSessionToken() != null) {
            c.setRequestProperty("x-amz-security-token", credentials.getSessionToken());
        }
        return c;
    }

    private static String encodeKey(String key) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String part : key.split("/", -1)) {
            if (sb.length() > 0) {
                sb.append('/');
            }
            sb.append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
        }
        return sb.toString();
    }

    private static AmazonS3Exception error(HttpURLConnection c) throws IOException {
        int code = c.getResponseCode();
        String body = "";
        InputStream es = c.getErrorStream();
        if (es != null) {
            body = new String(readAll(es), StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("<Code>(.*?)</Code>").matcher(body);
        return new AmazonS3Exception("S3 status " + code, code, m.find() ? m.group(1) : null,
                c.getHeaderField("x-amz-id-2"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    public PutObjectResult putObject(PutObjectRequest request) {
        try {
            HttpURLConnection c = open("PUT", "/" + request.bucketName + "/" + encodeKey(request.key));
            c.setDoOutput(true);
            c.setFixedLengthStreamingMode(request.file.length());
            ObjectMetadata md = request.getMetadata();
            if (md != null && md.getSSEAlgorithm() != null) {
                c.setRequestProperty("x-amz-server-side-encryption", md.getSSEAlgorithm());
            }
            try (OutputStream out = c.getOutputStream(); InputStream in = new FileInputStream(request.file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            if (c.getResponseCode() / 100 != 2) {
                throw error(c);
            }
            return new PutObjectResult(c.getHeaderField("ETag"));
        } catch (IOException e) {
            throw new AmazonClientException("putObject failed: " + e.getMessage(), e);
        }
    }

    /**
     * Writes the object to the file and returns its metadata (ETag).
     */
    public ObjectMetadata getObject(GetObjectRequest request, File destination) {
        try {
            HttpURLConnection c = open("GET", "/" + request.bucketName + "/" + encodeKey(request.key));
            if (c.getResponseCode() / 100 != 2) {
                throw error(c);
            }
            try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            ObjectMetadata md = new ObjectMetadata();
            md.setETag(unquote(c.getHeaderField("ETag")));
            return md;
        } catch (IOException e) {
            throw new AmazonClientException("getObject failed: " + e.getMessage(), e);
        }
    }

    public ObjectListing listObjects(String bucketName, String prefix) {
        return list(bucketName, prefix, null);
    }

    public ObjectListing listNextBatchOfObjects(ObjectListing previous) {
        return list(previous.getBucketName(), previous.getPrefix(), previous.getNextMarker());
    }

    private ObjectListing list(String bucketName, String prefix, String marker) {
        try {
            StringBuilder path = new StringBuilder("/").append(bucketName).append("?prefix=")
                    .append(URLEncoder.encode(prefix, "UTF-8"));
            if (marker != null) {
                path.append("&marker=").append(URLEncoder.encode(marker, "UTF-8"));
            }
            HttpURLConnection c = open("GET", path.toString());
            if (c.getResponseCode() / 100 != 2) {
                throw error(c);
            }
            String xml = new String(readAll(c.getInputStream()), StandardCharsets.UTF_8);
            List<S3ObjectSummary> summaries = new ArrayList<>();
            Matcher contents = CONTENTS.matcher(xml);
            String lastKey = null;
            while (contents.find()) {
                String entry = contents.group(1);
                Matcher k = KEY.matcher(entry);
                Matcher e = ETAG.matcher(entry);
                if (k.find()) {
                    lastKey = k.group(1);
                    summaries.add(new S3ObjectSummary(lastKey, e.find() ? unquote(e.group(1)) : null));
                }
            }
            Matcher t = TRUNCATED.matcher(xml);
            boolean truncated = t.find() && Boolean.parseBoolean(t.group(1).trim());
            Matcher nm = NEXT_MARKER.matcher(xml);
            String nextMarker = nm.find() ? nm.group(1) : lastKey;
            return new ObjectListing(bucketName, prefix, summaries, truncated, nextMarker);
        } catch (IOException e) {
            throw new AmazonClientException("listObjects failed: " + e.getMessage(), e);
        }
    }

    private static String unquote(String s) {
        if (s == null) {
            return null;
        }
        s = s.replace("&quot;", "\"");
        return s.startsWith("\"") && s.endsWith("\"") && s.length() >= 2 ? s.substring(1, s.length() - 1) : s;
    }
}
