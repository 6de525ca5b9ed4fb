package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Stand-in for Cloud Firestore's client (not served; no Firebase project here): documents kept in
 * memory by path. A read completes at once with the stored fields, or with a snapshot that does
 * not exist.
 */
class FirebaseFirestore private constructor() {
    /** The stored documents' fields by path ("keys/fyb"). */
    val documents = HashMap<String, Map<String, Any?>>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference(private val firestore: FirebaseFirestore, val path: String) {
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")
}

class DocumentReference(private val firestore: FirebaseFirestore, val path: String) {
    fun get(): Task<DocumentSnapshot> =
        Tasks.forResult(DocumentSnapshot(path.substringAfterLast('/'), firestore.documents[path]))
}

class DocumentSnapshot(val id: String, val data: Map<String, Any?>?) {
    fun exists(): Boolean = data != null
}
