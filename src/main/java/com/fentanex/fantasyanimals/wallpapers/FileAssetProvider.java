/*
 * Serves files bundled in the app's assets to other apps through content URIs whose path, without
 * its leading slash, is the asset path. onCreate caches the AssetManager, and openAssetFile,
 * openTypedAssetFile and query all read from it. The two open methods return the asset's
 * descriptor directly and turn any IOException into a FileNotFoundException. query answers
 * metadata lookups with a single-row cursor that names the last path segment and reports the file
 * as JPEG. Writes do nothing: insert returns null, and delete and update report zero rows.
 */
package com.fentanex.fantasyanimals.wallpapers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Provides local assets (ie. raw files) to external apps.
 */
public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate; every open and query call reads it, so the provider must be created before
     * it serves requests.
     */
    private AssetManager assets;

    public FileAssetProvider() {
    }

    /**
     * Formats the URI into the localized unable_to_open_file string, which the open methods use as
     * their exception message.
     */
    private static String getUnableToOpenMessage(Uri uri) {
        return AndromoApplication.getInstance()
                .getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, whatever the asset's real extension.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Fetched once here and reused for all later opens and queries.
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Dropping the first character removes the leading '/', so a URI path "/Gallery/owl.jpg"
        // becomes "Gallery/owl.jpg", the relative form AssetManager expects.
        String assetPath = uri.getPath()
                .substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(getUnableToOpenMessage(uri));
        }

        try {
            // openFd only works for assets stored uncompressed in the package; for a compressed
            // asset it throws IOException, which ends in the FileNotFoundException below.
            return assets.openFd(assetPath);
        } catch (IOException e) {
        }

        // Reached only when openFd failed, so the caller sees a FileNotFoundException carrying the
        // URI rather than the underlying I/O error.
        throw new FileNotFoundException(getUnableToOpenMessage(uri));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Returns no descriptor; asset data is served through the openAssetFile and
        // openTypedAssetFile overrides instead.
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Ignores mimeTypeFilter and opts and opens the asset exactly as openAssetFile does.
        String assetPath = uri.getPath()
                .substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(getUnableToOpenMessage(uri));
        }

        try {
            return assets.openFd(assetPath);
        } catch (IOException e) {
        }

        throw new FileNotFoundException(getUnableToOpenMessage(uri));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // the asset path is the uri path without its leading slash
        String assetPath = uri.getPath()
                .substring(1);
        // Stays 0 when the asset cannot be opened, and that zero later removes the SIZE column
        // from the result.
        long fileSize = 0;

        if (assetPath != null) {
            AssetFileDescriptor afd = null;
            try {
                // The descriptor is opened only to read its length and is closed right below, so
                // the query holds no file open.
                afd = assets.openFd(assetPath);
                if (afd != null) {
                    fileSize = afd.getLength();
                }
            } catch (IOException e) {
            }
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                }
            }
        }

        String[] columnNames;
        // Two column layouts: when the size is unknown or zero the SIZE column is left out. A
        // 245760-byte asset gives four columns, holding the name, 245760, "image/jpeg" and the
        // name again.
        if (fileSize == 0) {
            columnNames = new String[] {
                    OpenableColumns.DISPLAY_NAME, MediaStore.Images.ImageColumns.MIME_TYPE,
                    MediaStore.Images.ImageColumns.DATA
            };
        } else {
            columnNames = new String[] {
                    OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.Images.ImageColumns.MIME_TYPE, MediaStore.Images.ImageColumns.DATA
            };
        }

        // create a cursor
        MatrixCursor cursor = new MatrixCursor(columnNames);

        Object[] values;
        if (fileSize == 0) {
            values = new Object[] {
                    uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()
            };
        } else {
            values = new Object[] {
                    uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()
            };
        }

        // fill the MatrixCursor with values
        cursor.addRow(values);

        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
