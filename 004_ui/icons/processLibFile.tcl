# Reads a core library (add_core, derive_core, config_core ... commands, as the IP core editor
# exports them) and writes its operations to libraryEditorContent.xml in the current folder, the
# content the IP core editor loads.  Usage: processLibFile.tcl <library file>
namespace eval processLib {
    variable ops {}
    proc escape {s} { string map {& &amp; < &lt; > &gt; \" &quot;} $s }
    proc operation {optype name args} {
        variable ops
        set attrs [list corename $name]
        foreach {opt val} $args {
            set key [string trimleft $opt -]
            if {$key eq "reqinput"} { set key regInput }
            if {$key eq "resource"} {
                set res {}
                foreach r $val { lappend res [join $r :] }
                set val [join $res]
            }
            lappend attrs $key [join $val]
        }
        lappend ops $optype $attrs
    }
    proc write {file} {
        variable ops
        set out [open $file w]
        fconfigure $out -encoding utf-8
        puts $out {<?xml version="1.0" encoding="UTF-8"?>}
        puts $out {<IPCoreOperations xmlns:xsi="http://www.w3.org/2001/XMLSchema-instance" xmlns="www.obdanix.com/libraryEditor">}
        foreach {optype attrs} $ops {
            set a [dict create {*}$attrs]
            set class ""
            if {[dict exists $a type]} {
                switch -- [dict get $a type] {
                    functional_unit { set class CoreFunctionUnit }
                    storage { set class CoreStorage }
                    connector { set class CoreConnector }
                    ipblock { set class CoreIPBlock }
                }
            }
            if {[dict exists $a cells] || [dict exists $a ports]} { set class CoreStorage }
            if {[dict exists $a depth]} { set class CoreConnector }
            if {[dict exists $a logicType]} { set class CoreIPBlock }
            set line "    <ipCore"
            if {$class ne ""} { append line " xsi:type=\"$class\"" }
            dict for {k v} $a { append line " $k=\"[escape $v]\"" }
            puts $out "  <ipOperation operationtype=\"$optype\">"
            puts $out "$line/>"
            puts $out "  </ipOperation>"
        }
        puts $out {</IPCoreOperations>}
        close $out
    }
}
foreach c {add_core derive_core config_core remove_core hide_core promote_core demote_core} {
    interp alias {} $c {} processLib::operation $c
}
source [lindex $argv end]
processLib::write libraryEditorContent.xml
