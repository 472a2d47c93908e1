/*
 * Starts coroutines in viewModelScope, so each job is cancelled when the view model is cleared;
 * the variants run the block as is, on the IO dispatcher, or with the loading flag raised around
 * it.
 */
package com.example.advertisinglibrary.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 *  描述 : 关联ViewModel来操作数据
 */
open class BaseMVVMViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()

    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch { block() }
    }

    fun launchDialog(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            loading.value = true
            block()
            // Reached only when block completes normally; an exception or cancellation leaves
            // loading at true.
            loading.value = false
        }
    }

    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch(Dispatchers.IO) { block() }
    }
}
